/*
 * Connects a fingerprint camera-capture library to this component's own result types, and
 * separately matches a stored template against a probe image. A caller sets captureConfiguration
 * and resultCallback, then calls startCapture, which builds a library configuration whose
 * callbacks all point back to this singleton. The library hands over an instance through
 * onOnyxReady, which creates and starts capture on the UI thread. Successes flow from onResult
 * into deliverResult, which fills PhingerImages and reports a Success; failures flow from onError
 * into deliverError, which maps them to PhingersError. matchTemplates decodes Base64 inputs and
 * delegates scoring to PhingersMatch.
 */
package com.zaldedor.phingers_component.process

import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Base64

import com.talretor.onyx.FingerprintTemplate
import com.talretor.onyxcamera.config.Onyx
import com.talretor.onyxcamera.config.OnyxConfiguration
import com.talretor.onyxcamera.config.OnyxConfigurationBuilder
import com.talretor.onyxcamera.config.OnyxError
import com.talretor.onyxcamera.config.OnyxResult
import com.talretor.onyxcamera.ui.reticles.Reticle
import com.zaldedor.core.data.SdkImage
import com.zaldedor.phingers_component.data.configuration.PhingersMatcherConfigurationData
import com.zaldedor.phingers_component.data.result.NfiqMetrics
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersMatchResult
import com.zaldedor.phingers_component.model.FingerResponse
import com.zaldedor.phingers_component.model.FingerprintTemplateType
import com.zaldedor.phingers_component.model.InternalCaptureOrientation
import com.zaldedor.phingers_component.model.PhingersCaptureConfiguration
import com.zaldedor.phingers_component.model.PhingersExtractionResult
import com.zaldedor.phingers_component.ui.PhingersWidgetActivity

import io.github.aakira.napier.Napier

import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

object PhingersManager {
    /**
     * Receives every Success or Error this object produces; while it is null, outcomes are dropped
     * without notice, so set it before startCapture.
     */
    var resultCallback: ((PhingersExtractionResult)->Unit)? = null
    /**
     * Read only by startCapture, which does nothing at all while this is null.
     */
    var captureConfiguration: PhingersCaptureConfiguration? = null

    /**
     * Holds the latest instance passed to onOnyxReady; each new ready callback replaces it.
     */
    var onyxInstance: Onyx? = null

    /** Method: onResult result
     *
     *  @param onyxResult Result object
     *
     *  @return void
     */
    fun onResult(onyxResult:OnyxResult?){
        try{
            Napier.d("PHINGERS: RESULT OK $onyxResult")
            Napier.d("PHINGERS: RESULT ${onyxResult?.fingerprintTemplates?.firstOrNull()}")

            // A null result delivers nothing, so resultCallback is not invoked for it.
            onyxResult?.run {
                deliverResult(onyxResult)
            }

        }catch (e:Exception){
            // Exceptions from deliverResult, including ones thrown by resultCallback, stop here
            // and are reported as a capture failure.
            e.printStackTrace()
            // Uses the same error type that deliverError falls back to for unmapped library
            // errors.
            resultCallback?.invoke(PhingersExtractionResult.Error(error = PhingersError.PHINGERS_FINGERPRINT_CAPTURE_FAILURE()))
        }
    }

    /** Method: onError error
     *
     *  @param onyxError Error object
     *
     *  @return void
     */
    fun onError(onyxError: OnyxError){
        Napier.d("PHINGERS: ONY_ERROR: "+onyxError.errorMessage)
        try{
            // Exceptions here, including any thrown by resultCallback, are only printed, so no
            // further callback is sent.
            deliverError(onyxError)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /** Method: createAndCapture create and start capture
     *
     *  @param onyxConfiguration Onyx object
     *  @param activity Activity context
     *
     *  @return void
     */
    fun createAndCapture(onyxConfiguration: Onyx?, activity: Activity){
        // create must run before capture; with a null argument both safe calls are skipped and
        // nothing happens.
        onyxConfiguration?.create(activity)
        onyxConfiguration?.capture()
    }

    /** Method: onOnyxReady stores the Onyx object and starts the capture on the UI thread
     *
     *  @param activity Activity context
     *  @param onyx Onyx object
     *
     *  @return void
     */
    fun onOnyxReady(activity: Activity,onyx: Onyx?){
        Napier.d("PHINGERS: CONFIGURE")
        onyxInstance =  onyx
        // Posts create and capture to the activity's UI thread, whatever thread delivered this
        // callback.
        activity.runOnUiThread { createAndCapture(onyx, activity) }
    }

    /** Method: startCapture capture process
     *
     *  @param activity Activity context
     *
     *  @return void
     */
    internal fun startCapture(activity: PhingersWidgetActivity){
        Napier.d("PHINGERS: INIT")
        captureConfiguration?.run {

            // Each `when` here is used as a value over an enum, so adding an enum constant stops
            // compilation until a branch is added.
            val orientation = when (reticleOrientation){
                InternalCaptureOrientation.LEFT -> Reticle.Orientation.LEFT
                InternalCaptureOrientation.THUMB_PORTRAIT -> Reticle.Orientation.THUMB_PORTRAIT
                InternalCaptureOrientation.RIGHT -> Reticle.Orientation.RIGHT
            }

            val templateType = when (returnFingerprintTemplate){
                FingerprintTemplateType.INNOVATRICS -> OnyxConfiguration.FingerprintTemplateType.INNOVATRICS
                FingerprintTemplateType.ISO -> OnyxConfiguration.FingerprintTemplateType.ISO
                FingerprintTemplateType.NONE -> OnyxConfiguration.FingerprintTemplateType.NONE
            }

            // successCallback and errorCallback route the library's outcomes back through onResult
            // and onError. NFIQ metrics are always requested because deliverResult builds one
            // finger entry per NFIQ metric.
            val onyxConfiguration = OnyxConfigurationBuilder()
                .configActivity(activity)
                .licenseKey(licenseKey)
                .computeNfiqMetrics(true)
                .reticleOrientation(orientation)
                .returnFingerprintTemplate(templateType)
                .captureFingersText(captureFingersText)
                .captureThumbText(captureThumbText)
                .thumbNotInFocusText(thumbNotInFocusText)
                .fingersNotInFocusText(fingersNotInFocusText)
                .successCallback(this@PhingersManager::onResult)
                .errorCallback(this@PhingersManager::onError)
                .onyxCallback { onyx -> onOnyxReady(activity, onyx) }

            // Each optional setting below is passed to the builder only when non-null; otherwise
            // that builder method is never called.
            if(null!=returnRawImage)
                onyxConfiguration.returnRawImage(returnRawImage!!)

            if(null!=returnProcessedImage)
                onyxConfiguration.returnProcessedImage(returnProcessedImage!!)

            if(null!=returnFullFrameImage)
                onyxConfiguration.returnFullFrameImage(returnFullFrameImage!!)

            // WSQ output is always requested, and deliverResult copies it per finger when present.
            onyxConfiguration.returnWSQ(true)

            if(null!=useLiveness)
                onyxConfiguration.useOnyxLive(useLiveness!!)

            if(null!=cropFactor)
                onyxConfiguration.cropFactor(cropFactor!!.toDouble())

            if(null!=showSpinner)
                onyxConfiguration.showLoadingSpinner(showSpinner!!)

            if(null!=useFlash)
                onyxConfiguration.useFlash(useFlash!!)

            if(null!=threshold)
                onyxConfiguration
                    .captureQualityThreshold(threshold!!.toDouble())

            // A crop size is applied only when both dimensions are set; a width or height given
            // alone is ignored.
            if(null!= cropWidth && null != cropHeight){
                onyxConfiguration.cropSize(cropWidth!!, cropHeight!!)
            }

            // No capture starts here; it begins later, when the builder's onyx callback reaches
            // onOnyxReady.
            onyxConfiguration.buildOnyxConfiguration()
        }


    }

    /** Method: deliverResult result send
     *
     *  @param result Onyx result object
     *
     *  @return void
     */
    fun deliverResult(result: OnyxResult) {
        // Index i of each library array goes into the same FingerResponse. For example, with 3
        // metrics and 3 WSQ entries, finger 1 pairs metric 1 with WSQ entry 1.
        val nfiqListData = mutableListOf<FingerResponse>()
        // One entry per NFIQ metric. Image and WSQ arrays may be shorter: with 4 metrics and 2
        // processed images, fingers 2 and 3 get no processed image. fingerprintTemplates may be
        // shorter too, in which case those fingers get no template.
        for (finger in 0 until result.metrics.nfiqMetrics.size) {
            val fingerResult = FingerResponse()
            if (result.processedFingerprintImages != null && result.processedFingerprintImages.size > finger) {
                fingerResult.processedFingerprintImage =
                    result.processedFingerprintImages[finger]
            }
            if (result.rawFingerprintImages != null && result.rawFingerprintImages.size > finger) {
                fingerResult.rawFingerprintImage =
                    result.rawFingerprintImages[finger]
            }
            if(result.wsqData != null && result.wsqData.size > finger) {
                fingerResult.wsq = result.wsqData[finger]
            }
            fingerResult.nfiqMetrics = NfiqMetrics(
                result.metrics.nfiqMetrics[finger].nfiqScore,
                result.metrics.nfiqMetrics[finger].mlpScore
            )
            if (result.fingerprintTemplates != null && result.fingerprintTemplates.size > finger) {
                fingerResult.fingerprintTemplate = result.fingerprintTemplates[finger]
            }
            nfiqListData.add(fingerResult)
        }
        // Replaces any previous finger list before resultCallback runs, so the callback can read
        // the new data from PhingerImages.
        PhingerImages.fingersResult = nfiqListData.toList()
        // When the result has no full-frame image, the stored one is left as it was.
        if (result.fullFrameImage != null){
            PhingerImages.fullFrameImage = SdkImage(result.fullFrameImage)
        }

        // Only focus quality and liveness travel in the callback payload; per-finger images, WSQ
        // and templates are reached through PhingerImages.
        val successSdkResult =
            PhingersExtractionResult.Success(
                focusQuality = result.metrics.qualityMetric,
                livenessConfidence = result.metrics.livenessConfidence)

        resultCallback?.invoke(successSdkResult)

    }

    /** Method: deliverError error
     *
     *  @param e Onyx error object
     *
     *  @return void
     */
    fun deliverError(e: OnyxError) {

        // Maps each listed library error one-to-one; any other value falls to the generic capture
        // failure in the else branch.
        val phingerError: PhingersError =
            when(e.error){
                OnyxConfiguration.ErrorCallback.Error.PERMISSIONS_FAILURE -> PhingersError.PERMISSION_DENIED()
                OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE-> PhingersError.PHINGERS_CAMERA_FAILURE()
                OnyxConfiguration.ErrorCallback.Error.FINGERPRINT_CAPTURE_FAILURE -> PhingersError.PHINGERS_CAPTURE_FAILURE()
                OnyxConfiguration.ErrorCallback.Error.FINGERPRINT_TEMPLATE_IO_ERROR -> PhingersError.PHINGERS_FINGERPRINT_TEMPLATE_IO_ERROR()
                OnyxConfiguration.ErrorCallback.Error.FINGERPRINT_TOO_LOW_QUALITY -> PhingersError.LOW_QUALITY()
                OnyxConfiguration.ErrorCallback.Error.AUTOFOCUS_FAILURE -> PhingersError.PHINGERS_AUTOFOCUS_FAILURE()
                OnyxConfiguration.ErrorCallback.Error.LIVENESS_FAILURE -> PhingersError.PHINGERS_LIVENESS_FAILURE()
                OnyxConfiguration.ErrorCallback.Error.LICENSING_FAILURE -> PhingersError.PHINGERS_LICENSING_FAILURE()
                OnyxConfiguration.ErrorCallback.Error.ONYX_CONFIGURATION_FAILURE -> PhingersError.PHINGERS_CONFIGURATION_FAILURE()
                OnyxConfiguration.ErrorCallback.Error.UNIQUE_USER_ID_NOT_SPECIFIED -> PhingersError.PHINGERS_UNIQUE_USER_ID_NOT_SPECIFIED()
                OnyxConfiguration.ErrorCallback.Error.NO_FINGERS_DETECTED -> PhingersError.PHINGERS_NO_FINGERS_DETECTED()
                else -> {
                    PhingersError.PHINGERS_FINGERPRINT_CAPTURE_FAILURE()
                }
            }

        val phingersExtractionError: PhingersExtractionResult.Error =
            PhingersExtractionResult.Error(
                error = phingerError
            )
        // Logs the mapped error name, then the library's original message, then notifies the
        // caller.
        Napier.d("PHINGERS: ERROR: " + phingersExtractionError.error.name)
        Napier.d("PHINGERS: ERROR errorMessage: " + e.errorMessage)
        resultCallback?.invoke(phingersExtractionError)
    }

    /** Method: matchTemplates match templates
     *
     *  @param configurationData Configuration Data object
     *
     *  @return PhingersMatchResult with matching result
     */
    suspend fun matchTemplates(configurationData: PhingersMatcherConfigurationData): PhingersMatchResult{
        Napier.d("PHINGERS: Do Match")
                // Base64.decode throws IllegalArgumentException on malformed input; nothing here
                // catches it, so it reaches the caller of this suspend function.
                val probeData = Base64.decode(
                    configurationData.encodedReference,
                    android.util.Base64.NO_WRAP
                )

                val referenceTemplate = FingerprintTemplate(probeData, 0)
                Napier.d("PHINGERS: reference created")
                val faceImageBytes =  Base64.decode(
                    configurationData.encodedProbe,
                    android.util.Base64.NO_WRAP
                )

                // The probe must be encoded image bytes that BitmapFactory can decode, unlike the
                // reference, which is raw template bytes.
                val decodedByte = BitmapFactory.decodeByteArray(faceImageBytes, 0, faceImageBytes.size)

                val matProbe = Mat()
                // bitmapToMat fills the Mat from the bitmap; the cvtColor call then turns it, in
                // place, into a single-channel grayscale Mat for matching.
                Utils.bitmapToMat(decodedByte, matProbe)
                Imgproc.cvtColor(matProbe, matProbe, Imgproc.COLOR_RGB2GRAY)

                Napier.d("PHINGERS: probe created")

                // A null threshold is replaced with 34 inside PhingersMatch.match.
                val phingersMatcher = PhingersMatch(configurationData.threshold)
                Napier.d("PHINGERS: probe created")
                Napier.d("PHINGERS: match coroutine")
                // pyramidVerify runs on Dispatchers.Default inside match. The result is a match
                // when the score is at or above the threshold, and (false, -1.0) if verification
                // threw.
                return phingersMatcher.match(referenceTemplate, matProbe, configurationData.pyramidScales)
    }
}
