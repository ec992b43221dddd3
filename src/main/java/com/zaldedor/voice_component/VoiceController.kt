/*
 * Entry point for the voice component that logs its component info and hands work to an
 * InternalVoiceController. The three controller and manager properties start as null and are meant
 * to be assigned before start is called, because start reads them once and passes them on. If they
 * are still null, null is passed along.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.tokenize_component.TokenizeController
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.configuration.custom.VoiceCustomViews

import io.github.aakira.napier.Napier

class VoiceController(
    private val componentData: VoiceConfigurationData,
    private val customViews: VoiceCustomViews? = null,
) : IMethodable<Any> {
    override var trackingController: ITrackingController? = null
    override var analyticsController: IAnalyticsController? = null
    override var sdkDataManager: ISdkDataManager? = null

    fun printComponentInfo() {
        Napier.d("VOICE: \n" + "COMPONENT INFO: \n" + "Component name: voice_component \n" + "Component version: 2.3.0-SNAPSHOT \n" + "Widget version: 5.0.0")
    }

    override suspend fun start(): Any {
        printComponentInfo()
        // When there is no data manager or it has no license, the tokenizer gets an empty string
        // instead.
        val tokenizeController = TokenizeController(sdkDataManager?.license ?: "")
        val internalFaceController =
            InternalVoiceController(
                componentData = componentData,
                sdkDataManager = sdkDataManager,
                trackingController = trackingController,
                analyticsController = analyticsController,
                customViews = customViews,
                tokenizeController = tokenizeController,
            )
        // Whatever the internal controller's start returns is passed back unchanged as this
        // start's result.
        return internalFaceController.start()
    }
}
