/*
 * Maps the public fingerprint-capture configuration onto the internal widget configuration, and
 * turns the widget's reply Message into an SdkResult. The orientation mapping feeds the
 * configuration builder. The result parser reads a parcelable result from the message bundle, but
 * it takes the finger entries and the full-frame image from the shared PhingerImages object.
 * PhingerImages must therefore be filled before parseWidgetResult is called, or the success result
 * carries whatever it last held.
 */
package com.zaldedor.phingers_component.process

import android.os.Build
import android.os.Message
import android.os.Parcelable
import android.util.Base64
import androidx.core.os.BundleCompat
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.data.SdkResult
import com.zaldedor.phingers_component.data.configuration.CaptureOrientation
import com.zaldedor.phingers_component.data.configuration.FingerFilter
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.result.FingerResult
import com.zaldedor.phingers_component.data.result.NfiqMetrics
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersResult
import com.zaldedor.phingers_component.model.InternalCaptureOrientation
import com.zaldedor.phingers_component.model.PhingersCaptureConfiguration
import com.zaldedor.phingers_component.model.PhingersExtractionResult

/**
 * Holds no state of its own; its only outside read is of PhingerImages during result parsing.
 */
internal object DataParser {
    /**
     * Directly map configuration capture orientation with SDK capture orientation
     */
    fun getInternalCaptureOrientation(configurationData: PhingersConfigurationData): InternalCaptureOrientation {
        // Thumb fingers only can be on portrait orientation
        return if (configurationData.fingerFilter == FingerFilter.THUMB_FINGER) {
            // The thumb filter wins over the reticle setting: THUMB_FINGER with a LEFT reticle
            // still yields THUMB_PORTRAIT.
            InternalCaptureOrientation.THUMB_PORTRAIT
        } else if (configurationData.reticleOrientation == CaptureOrientation.LEFT) {
            // For a non-thumb filter, LEFT maps to LEFT and every other reticle value falls
            // through to RIGHT.
            InternalCaptureOrientation.LEFT
        } else {
            InternalCaptureOrientation.RIGHT
        }
    }

    /**
     * Copies the flags, crop values, flash and threshold straight across and adds the four prompt
     * texts and the license. Only the reticle orientation is derived. A null license passes
     * through as a null licenseKey.
     */
    fun getWidgetData(
        phingersConfigurationData: PhingersConfigurationData,
        license: String?,
        captureFingersText: String,
        captureThumbText: String,
        thumbNotInFocusText: String,
        fingersNotInFocusText: String,
    ): PhingersCaptureConfiguration {

        return PhingersCaptureConfiguration(
            returnProcessedImage = phingersConfigurationData.returnProcessedImage,
            useLiveness = phingersConfigurationData.useLiveness,
            reticleOrientation = getInternalCaptureOrientation(phingersConfigurationData),
            returnRawImage = phingersConfigurationData.returnRawImage,
            returnFullFrameImage = phingersConfigurationData.returnFullFrameImage,
            captureFingersText = captureFingersText,
            captureThumbText = captureThumbText,
            thumbNotInFocusText = thumbNotInFocusText,
            fingersNotInFocusText = fingersNotInFocusText,
            showSpinner = phingersConfigurationData.showSpinner,
            cropWidth = phingersConfigurationData.cropWidth,
            cropHeight = phingersConfigurationData.cropHeight,
            cropFactor = phingersConfigurationData.cropFactor,
            licenseKey = license,
            useFlash = phingersConfigurationData.useFlash,
            threshold = phingersConfigurationData.threshold
        )
    }

    fun parseWidgetResult(result: Message): SdkResult<PhingersResult, PhingersError> {
        // Message.data is the reply bundle; if it is null, sdkResult stays null and the else
        // branch handles it.
        val data = result.data

        val sdkResult = data?.let {
            // From API 33 the typed lookup is used. Older versions read an untyped parcelable and
            // safe-cast it, so a value of another type becomes null instead of throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(it, "result", PhingersExtractionResult::class.java)
            } else {
                it.getParcelable<Parcelable>("result") as? PhingersExtractionResult
            }
        }

        // A null bundle, a missing "result" key or a parcel of another type all end as
        // ACTIVITY_RESULT_MSG_ERROR.
        return when (sdkResult) {
            is PhingersExtractionResult.Error -> {
                // The error sent by the widget is passed on unchanged.
                SdkResult.Error(sdkResult.error)
            }

            is PhingersExtractionResult.Success -> {
                // The finger list and the full-frame image come from PhingerImages, not from the
                // parcel; only focusQuality and livenessConfidence are read from the success
                // result. Inside map, sdkResult names each FingerResponse and shadows the outer
                // result.
                SdkResult.Success(
                    PhingersResult(
                        fingersResult = PhingerImages.fingersResult.map { sdkResult ->
                            val image = sdkResult.rawFingerprintImage?.let { SdkImage(it) }
                            // A missing template is treated as an empty byte array before Base64
                            // encoding without line wraps. Missing NFIQ metrics default to an
                            // nfiqScore of 0 and an mlpScore of 0f.
                            val fingerprintTemplate =
                                sdkResult.fingerprintTemplate?.data ?: byteArrayOf()

                            FingerResult(
                                rawFingerprintImage = image,
                                processedFingerprintImage = sdkResult.processedFingerprintImage?.let {
                                    SdkImage(it)
                                },
                                wsq = sdkResult.wsq,
                                fingerprintTemplate = Base64.encodeToString(
                                    fingerprintTemplate,
                                    Base64.NO_WRAP
                                ),
                                nfiqMetrics = NfiqMetrics(
                                    nfiqScore = sdkResult.nfiqMetrics?.nfiqScore ?: 0,
                                    mlpScore = sdkResult.nfiqMetrics?.mlpScore ?: 0f
                                )
                            )
                        },
                        fullFrameImage = PhingerImages.fullFrameImage,
                        focusQuality = sdkResult.focusQuality,
                        livenessConfidence = sdkResult.livenessConfidence
                    )
                )
            }

            else -> {
                SdkResult.Error(PhingersError.ACTIVITY_RESULT_MSG_ERROR())
            }
        }
    }
}
