/*
 * Runs the signature step of a flow in the same way as the self-photo step. The componentData JSON
 * is decoded into FSelphiConfigurationData, converted to a configuration used without path
 * changes, and run by an InternalSelphiController tagged with the signature component and tracking
 * name. Errors before that controller exists return SelphiError.FLOW_ERROR.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.base.FlowBaseController
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.model.FSelphiConfigurationData
import com.zaldedor.selphi_component.model.toConfigurationData

import io.github.aakira.napier.Napier

import kotlinx.serialization.json.Json

/**
 * This controller extends the [FlowBaseController]. It's in charge of the signature step execution itself.
 * The implementation of this controller provides a json string with the information required by the
 * signature component, based on the [FSelphiConfigurationData] class.
 */
class FSignatureSelphiController(
) : FlowBaseController<SdkResult<IResult, IError>>()
{
    override val key: String = "SELPHI_SIGNATURE_COMPONENT"
    override var stepId: String? = null
    override var componentData: String? = null
    override var flowExtraData: HashMap<String, String> = HashMap()

    override suspend fun start(): SdkResult<IResult, IError> {
        val jsonBuilder = Json { ignoreUnknownKeys = true }

        // start needs componentData set beforehand; if it is null, start returns
        // COMPONENT_DATA_ERROR without decoding.
        if(componentData == null)
            return SdkResult.Error(SelphiError.FLOW_ERROR("COMPONENT_DATA_ERROR"))

        val data = try {
            jsonBuilder.decodeFromString(FSelphiConfigurationData.serializer(), componentData!!)
        }catch (e: Exception){
            Napier.d("FLOW: Decode Error: $e")
            return SdkResult.Error(SelphiError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
        }

        Napier.d("FLOW: LAUNCH SELPHI SIGNATURE CONTROLLER")
        val internalSelphiController = InternalSelphiController(
            try {
                data.toConfigurationData()
            } catch (e: IllegalArgumentException) {
                Napier.d("FLOW: Decode Error: $e")
                return SdkResult.Error(SelphiError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
            },
            componentName = ComponentName.SELPHI_SIGNATURE_COMPONENT,
            stepId = stepId,
            trackingStepName = "SIGNATURE_SELPHI_WIDGET"
        )
        // The internal controller is registered with the base class first, and its start result
        // becomes this step's result.
        setControllerData(internalSelphiController)

        return internalSelphiController.start()
    }
}
