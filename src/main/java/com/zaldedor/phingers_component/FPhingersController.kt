/*
 * Starts the phingers capture step of a flow from JSON component data. start decodes componentData
 * into FPhingersConfigurationData, turns its reticle orientation string into a CaptureOrientation,
 * copies the other settings into PhingersConfigurationData, and builds an
 * InternalPhingersController with the current stepId. Missing data and decode failures return an
 * SdkResult.Error rather than throwing. componentData and stepId must be set before start is
 * called.
 */
package com.zaldedor.phingers_component

import com.zaldedor.core.controllers.base.FlowBaseController
import com.zaldedor.core.data.SdkResult
import com.zaldedor.phingers_component.data.configuration.CaptureOrientation
import com.zaldedor.phingers_component.data.configuration.FingerFilter
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.model.FPhingersConfigurationData

import io.github.aakira.napier.Napier

import kotlinx.serialization.json.Json

class FPhingersController : FlowBaseController<Any?>() {

    override var componentData: String? = null

    override val key: String = "PHINGERS_COMPONENT"
    override var flowExtraData: HashMap<String, String> = HashMap()

    override var stepId: String? = null

    override suspend fun start(): Any? {

        // Unknown JSON keys are skipped, so extra fields in componentData do not fail decoding.
        val json = Json {
            ignoreUnknownKeys = true
        }

        val phingersData =
            componentData?.let {
                try {
                    json.decodeFromString<FPhingersConfigurationData>(it)
                } catch (e: Exception) {
                    Napier.d("FLOW: Decode Error: $e")
                    // Malformed or mistyped JSON ends start here with COMPONENT_FLOW_DATA_ERROR.
                    return SdkResult.Error(PhingersError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
                }
            } ?: run {
                return SdkResult.Error(PhingersError.FLOW_ERROR("COMPONENT_DATA_ERROR"))
            }

        Napier.d("FLOW: LAUNCH PHINGERS CONTROLLER")
        val phingersController = with(phingersData) {
            InternalPhingersController(
                PhingersConfigurationData(
                    reticleOrientation = try {
                        // valueOf needs the exact constant name, so a lowercase or unknown
                        // orientation string returns the same flow-data error.
                        CaptureOrientation.valueOf(reticleOrientation)
                    } catch (e: IllegalArgumentException) {
                        Napier.d("FLOW: Decode Error: $e")
                        return SdkResult.Error(PhingersError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR"))
                    },
                    fingerFilter = fingerFilter,
                    useFlash = useFlash,
                    returnProcessedImage = returnProcessedImage,
                    returnRawImage = returnRawImage,
                    useLiveness = useLiveness,
                    returnFullFrameImage = returnFullFrameImage,
                    extractionTimeout = extractionTimeout,
                    showTutorial = showTutorial,
                    showDiagnostic = showDiagnostic,
                    threshold = threshold,
                    cropWidth = cropWidth,
                    cropHeight = cropHeight,
                    cropFactor = cropFactor,
                    vibrationEnabled = vibrationEnabled,
                    showPreviousTip = showPreviousTip,
                    showSpinner = showSpinner,
                ),
                stepId = stepId
            )
        }

        // The new controller is handed to the base class before start runs it.
        setControllerData(phingersController)

        return phingersController.start()
    }
}
