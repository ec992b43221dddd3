/*
 * Entry point for the voice step of a flow. start() decodes the JSON held in componentData into
 * VoiceFlowConfigurationData and copies its fields into a VoiceConfigurationData. It passes that,
 * a TokenizeController and stepId to an InternalVoiceController and returns whatever that
 * controller's start() returns. componentData must be set before start() is called. Missing or
 * undecodable data yields an SdkResult.Error, and no internal controller is created.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.controllers.base.FlowBaseController
import com.zaldedor.core.data.SdkResult
import com.zaldedor.tokenize_component.TokenizeController
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.VoiceError
import io.github.aakira.napier.Napier
import kotlinx.serialization.json.Json

public class FVoiceController: FlowBaseController<Any>() {

    override val key: String
        get() = "VOICE_COMPONENT"

    override var componentData: String? = null
    override var flowExtraData: HashMap<String, String> = HashMap()

    override var stepId: String? = null

    override suspend fun start(): Any {
        // With no component data there is nothing to configure, so start() returns
        // COMPONENT_DATA_ERROR at once.
        if(componentData == null){
            return SdkResult.Error(VoiceError.FLOW_ERROR("COMPONENT_DATA_ERROR"))
        }
        val jsonData: VoiceFlowConfigurationData
        try {
            val json = Json {
                // JSON keys the class does not declare are skipped instead of failing the decode.
                // Absent optional keys take their defaults, but an absent phrases key throws and
                // ends in the catch below.
                ignoreUnknownKeys = true // solo para este decoder
            }
            jsonData = json.decodeFromString<VoiceFlowConfigurationData>(
                VoiceFlowConfigurationData.serializer(),
                componentData!!
            )
        }
        catch (ex: Exception) {
            //Error decoding Json
            Napier.d("FLOW: Decode Error: $ex")
            return SdkResult.Error(VoiceError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
        }
        Napier.d("FLOW: LAUNCH VOICE CONTROLLER")
        val tokenizedController = TokenizeController(sdkDataManager?.license ?: "")
        // Arguments are positional and follow VoiceConfigurationData's order, not the JSON class's
        // order, so showPreviousTip goes fourth here.
        val configurationData = VoiceConfigurationData(
            jsonData.phrases,
            jsonData.vibrationEnabled,
            jsonData.showTutorial,
            jsonData.showPreviousTip,
            jsonData.showDiagnostic,
            jsonData.extractionTimeout,
            jsonData.enableQualityCheck
        )
        val internalController = InternalVoiceController(
            componentData=configurationData,
            tokenizeController = tokenizedController,
            stepId=stepId
        )
        setControllerData(internalController)
        return internalController.start()
    }

}
