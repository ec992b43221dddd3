package com.zaldedor.tokenize_component

import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.tokenize_component.data.TokenizeError
import com.zaldedor.tokenize_component.data.TokenizeResult
import com.zaldedor.tokenize_component.process.TokenizerCoreManager

/**
 * Public class responsible for ID Verification Tokenization process
 *
 */
class TokenizeController(private val license: String) {

    private var licenseCheckerController =
        LicenseCheckerController()

    /**
     * Never reassigned in this class. A null manager would still surface as
     * TOKENIZER_INTERNAL_ERROR through processResult.
     */
    private var tokenizerCoreManager: TokenizerCoreManager? =
        TokenizerCoreManager()

    /**
     * Tokenize proccess for an image.
     * @param byteArray JPG image byteArray to tokenize.
     * @return the result containing the [TokenizeResult] tokenized result (success or error)
     */
    fun tokenizeImage(byteArray: ByteArray): TokenizeResult {
        // The license is checked on every call. A license failure returns before any tokenization
        // runs.
        initialChecks()?.let {
            return it
        }

        // A null from the manager means encryption threw. It maps to TOKENIZER_INTERNAL_ERROR.
        return tokenizerCoreManager?.tokenizeImage(byteArray)
            .processResult()
    }

    /**
     * Tokenize proccess for a byteArray.
     * @param byteArray byteArray to tokenize.
     * @param key the key for identify the category of data to tokenize.
     * @return the result containing the [TokenizeResult] tokenized result (success or error)
     */
    fun tokenizeByteArray(byteArray: ByteArray, key: String): TokenizeResult {
        initialChecks()?.let {
            return it
        }

        return tokenizerCoreManager?.tokenizeByteArray(byteArray, key)
            .processResult()
    }

    /**
     * Tokenize proccess for OCR results.
     * @param ocrResults map of String keys and String values obtained from OCR process.
     * @return the result containing the [TokenizeResult] tokenized result (success or error)
     */
    fun tokenizeOCRResults(ocrResults: HashMap<String, String>): TokenizeResult {
        initialChecks()?.let {
            return it
        }

        return tokenizerCoreManager?.tokenizeOcrResults(ocrResults)
            .processResult()
    }

    /**
     * Tokenize proccess for an String with the information.
     * @param data information to tokenize.
     * @param key complementary key to identify the tokenize data.
     * @return the result containing the [TokenizeResult] tokenized result (success or error)
     */
    fun tokenizeStringMapData(data: String, key: String): TokenizeResult {
        initialChecks()?.let {
            return it
        }

        return tokenizerCoreManager?.tokenizeStringMapData(data, key)
            .processResult()
    }

    /**
     * Returns null when the license is valid so the caller continues. Otherwise it returns a
     * LICENSE_ERROR result to hand back unchanged.
     */
    private fun initialChecks(): TokenizeResult? {
        val licenseCheckerResult = this.licenseCheckerController.checkComponentLicense(
            "com.zaldedor.tokenize_component", license, String::class
        )
        return when (licenseCheckerResult) {
            is LicenseCheckerResult.Error -> {
                TokenizeResult.Error(TokenizeError.LICENSE_ERROR)
            }

            is LicenseCheckerResult.Success -> {
                null
            }
        }
    }

    /**
     * Any non-null token counts as success, including an empty string.
     */
    private fun String?.processResult(): TokenizeResult {
        return if (this != null) TokenizeResult.Success(this)
        else TokenizeResult.Error(TokenizeError.TOKENIZER_INTERNAL_ERROR)
    }
}
