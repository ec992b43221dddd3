/*
 * Runs the self-photo step of a flow. The componentData JSON is decoded into
 * FSelphiConfigurationData and converted to a configuration. Its video file name is moved under
 * the app cache directory, and the configuration is passed to an InternalSelphiController, whose
 * result is returned. Any failure before that controller is built returns SelphiError.FLOW_ERROR
 * instead of throwing.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.base.FlowBaseController
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.model.FSelphiConfigurationData
import com.zaldedor.selphi_component.model.toConfigurationData

import io.github.aakira.napier.Napier

import kotlinx.serialization.json.Json

/**
 * This controller extends the [FlowBaseController], in charge of the self-photo step execution itself.
 * The implementation of this controller provides a json string with the information required by the
 * self-photo component, based on the [FSelphiConfigurationData] class.
 */
class FSelphiController(
) : FlowBaseController<SdkResult<IResult, IError>>()
{
    override val key: String = "SELPHI_COMPONENT"
    override var stepId: String? = null
    /**
     * Must hold the step's configuration JSON before start runs; if it is null, start returns
     * COMPONENT_DATA_ERROR at once.
     */
    override var componentData: String? = null
    override var flowExtraData: HashMap<String, String> = HashMap()

    override suspend fun start(): SdkResult<IResult, IError> {
        // Unknown keys are ignored, so extra fields in the step JSON do not fail decoding; any
        // other decode exception is reported as COMPONENT_FLOW_DATA_ERROR.
        val jsonBuilder = Json { ignoreUnknownKeys = true }

        if(componentData == null)
            return SdkResult.Error(SelphiError.FLOW_ERROR("COMPONENT_DATA_ERROR"))

        val data = try {
            jsonBuilder.decodeFromString(FSelphiConfigurationData.serializer(), componentData!!)
        }catch (e: Exception){
            Napier.d("FLOW: Decode Error: $e")
            return SdkResult.Error(SelphiError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
        }

        Napier.d("FLOW: LAUNCH SELPHI CONTROLLER")
        val configuration = try {
            data.toConfigurationData()
        } catch (e: IllegalArgumentException) {
            Napier.d("FLOW: Decode Error: $e")
            return SdkResult.Error(SelphiError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
        }

        // The video file is stored in the app's cache directory
        val internalSelphiController = InternalSelphiController(
            data.toConfigurationData().copy(
                videoFilename = AppContext.context.cacheDir?.path + configuration.videoFilename
            ),
            componentName = ComponentName.SELPHI_COMPONENT,
            stepId = stepId,
            trackingStepName = "SELPHI_WIDGET"
        )
        // The internal controller is handed to the base class before it is started, and its start
        // result becomes this step's result unchanged.
        setControllerData(internalSelphiController)

        return internalSelphiController.start()
    }
}
