/*
 * Reports a voice step to a tracking controller. createStep must run first to obtain the step id,
 * which sendTrackingError then uses to choose between a cancelled, an expired or a generic error
 * event. trackingData hands recorded audio to VoiceSampleUploader on a background coroutine.
 */
package com.zaldedor.voice_component.process

import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.data.StepData
import com.zaldedor.voice_component.VoiceSampleUploader
import com.zaldedor.voice_component.data.result.VoiceError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackingManager(
    val trackingController: ITrackingController,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    @JvmField
    var stepId: String? = null
    private val trackingStepName : String = "VOICE_ID_WIDGET"


    /**
     * Stores whatever id the controller returns, which may be null, and a null id makes later
     * error reports do nothing.
     */
    fun createStep(stepId: String?) {
        this.stepId = trackingController.createStep(stepId, trackingStepName, "voice_component", "2.3.0-SNAPSHOT")
    }


    fun sendTrackingError(error: VoiceError) {
        stepId?.let { id ->

            when (error) {
                is VoiceError.CANCEL_BY_USER -> trackingController.stepCancelledEvent(
                    StepData(id, trackingStepName),
                    error.name
                )

                is VoiceError.TIMEOUT -> trackingController.stepExpiredEvent(
                    StepData(id, trackingStepName),
                    error.name
                )

                else -> trackingController.stepErrorEvent(
                    StepData(id, trackingStepName),
                    error.name
                )
            }

        }
    }


    fun trackingData(audios: Array<ByteArray>){
        // A fresh scope is built on each call and is not tied to this object, so an upload keeps
        // running after the caller moves on.
        CoroutineScope(ioDispatcher).launch {
            VoiceSampleUploader(
                this@TrackingManager,
                audios
            ).upload()
        }
    }

    companion object

}
