/*
 * Runs a step-by-step flow. The license is checked on construction, and flow definitions are
 * loaded either as a list through getFlowData or as one preview through initFlowPreview.
 * initialize and initFlowPreview copy the chosen flow's steps, check that each controller step has
 * a controller with the same key, save any customization and point targetStepId at the operation's
 * start. Callers then alternate between two calls: moveToTargetStep takes the step with that id
 * and advances targetStepId to its target, and findCurrentController passes that step's data, its
 * id and the shared extra data to the matching controller. reset clears the per-run state before
 * each start.
 */
package com.zaldedor.sdk.process.flow

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IFlowable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.flow.FlowError
import com.zaldedor.core.data.flow.FlowStep
import com.zaldedor.core.data.flow.isControllerStep
import com.zaldedor.sdk.data.FlowData
import com.zaldedor.sdk.model.flow.FlowDataResult
import io.github.aakira.napier.Napier

class FlowManager(private val license: String) : IFlowManager {
    override var flowData: FlowData? = null
    override var currentStep: FlowStep? = null
    var flowDataList: List<FlowData>? = null
    /**
     * Until initialize or a successful preview assigns this, findCurrentController and
     * checkControllers throw UninitializedPropertyAccessException.
     */
    lateinit var controllers: List<IFlowable<out SdkResult<IResult, IError>>>
    var steps: MutableList<FlowStep> = mutableListOf()
    override val flowExtraData = hashMapOf<String, String>()
    /**
     * Holds the id of the next step to take. It is empty after reset.
     */
    var targetStepId: String = ""
    val customizationManager: CustomizationManager = CustomizationManager
    private val flowDataInitializerManager: FlowDataInitializerManager =
        FlowDataInitializerManager()

    init {
        flowDataInitializerManager.checkLicense(license)
    }

    /**
     * This is true once moveToTargetStep has removed every step, and also after reset or a failed
     * controller check.
     */
    override fun hasNoSteps(): Boolean = steps.size <= 0

    override fun findCurrentController(): IFlowable<out SdkResult<IResult, IError>>? {
        // currentStep must already be set by moveToTargetStep, or the !! throws. The result is
        // null when no controller key matches.
        return controllers.firstOrNull { it.key == currentStep!!.key }?.also { controller ->
            Napier.d("FLOW: ${currentStep!!.key} FOUND")

            controller.flowExtraData = flowExtraData
            controller.componentData = currentStep!!.data
            controller.stepId = currentStep!!.id
        }
    }

    suspend fun getFlowData(): SdkResult<FlowDataResult, FlowError> {
        // On an error, flowDataList keeps its earlier value, so initialize still searches the old
        // list.
        return flowDataInitializerManager.getFlowData(license).also {
            if (it is SdkResult.Success) {
                flowDataList = it.data.result
            }
        }
    }

    override fun moveToTargetStep(): FlowStep? {
        steps.forEach {
            if (it.id == targetStepId) return@forEach
        }
        // If no remaining step has this id, such as a last step's target or an id already taken,
        // currentStep becomes null and the flow ends.
        currentStep = steps.firstOrNull { it.id == targetStepId }
        if (currentStep == null) return null

        Napier.d("FLOW: NEW STEP ID ${currentStep!!.id}")
        Napier.d("FLOW: NEW STEP KEY ${currentStep!!.key}")
        // Example: steps A→B and B→C with targetStepId A; this returns A, sets targetStepId to B
        // and leaves only B in steps.
        targetStepId = currentStep!!.target
        // Every element equal to the step is removed, so a target pointing back at a taken step
        // yields null.
        steps.removeAll(setOf(currentStep!!))

        return currentStep
    }

    fun checkControllers(): Pair<Boolean, String> {
        val stepsControllersKey: MutableList<String> =
            steps.filter { it.isControllerStep() }.map { it.key }.toMutableList()
        // Controllers with a null key are skipped and can never satisfy a step.
        val sdkControllersKey: MutableList<String> = controllers.mapNotNull { it.key }.toMutableList()
        // Example: steps need face and doc, and the controllers give only doc; the result is
        // false, and the message ends with " - face". The message is built even when the result is
        // valid.
        val isValid: Boolean = sdkControllersKey.containsAll(stepsControllersKey)
        val error = FlowError.FLOW_CONTROLLER_MISSING().name +
                " - ${stepsControllersKey.minus(sdkControllersKey.toSet()).joinToString()}"
        return isValid to error
    }

    suspend fun initFlowPreview(flowId: String, controllers: List<IFlowable<out SdkResult<IResult, IError>>>): FlowError? {
        reset()
        Napier.d("FLOW: PREVIEW INIT")
        return when (val result = flowDataInitializerManager.getFlowPreview(flowId)) {
            is SdkResult.Success -> {
                // Only the first flow of the preview result is used.
                flowData = result.data.result.firstOrNull()
                this@FlowManager.controllers = controllers
                flowData?.let {
                    if (it.steps.isNotEmpty()) {
                        Napier.d("FLOW: Current: $flowData")
                        steps = flowData!!.steps.toMutableList()
                        checkControllers().let {
                            if (!it.first) {
                                // Emptying steps makes hasNoSteps true, so no part of an invalid
                                // flow can run.
                                steps.clear()
                                return FlowError.FLOW_CONTROLLER_MISSING(it.second)
                            }
                        }
                        flowData?.customization?.let {
                            Napier.d("FLOW: Save Customization")
                            customizationManager.saveCustomization(it)
                        }
                        targetStepId = flowData!!.operation.start
                        return null
                    }
                }
                // This is reached when the preview holds no flow or its first flow has no steps.
                return FlowError.CURRENT_FLOW_ERROR()
            }
            is SdkResult.Error -> {
                // The error is returned unchanged, and the state stays as reset left it.
                result.error
            }
        }
    }

    /**
     * Starts the flow [flowId] of the list getFlowData fetched, as initFlowPreview does with a
     * fetched preview.
     */
    override fun initialize(flowId: String, controllers: List<IFlowable<out SdkResult<IResult, IError>>>): FlowError? {
        reset()
        Napier.d("FLOW: INIT $flowId")
        // This is null when getFlowData hasn't succeeded or no flow has this id.
        flowData = flowDataList?.firstOrNull { it.id == flowId }
        this.controllers = controllers
        if (flowData == null || flowData!!.steps.isEmpty()) return FlowError.CURRENT_FLOW_ERROR()
        // The steps are copied, so moveToTargetStep's removals leave flowData.steps intact.
        steps = flowData!!.steps.toMutableList()
        checkControllers().let {
            if (!it.first) {
                steps.clear()
                return FlowError.FLOW_CONTROLLER_MISSING(it.second)
            }
        }
        flowData!!.customization?.let { customizationManager.saveCustomization(it) }
        targetStepId = flowData!!.operation.start
        return null
    }

    override fun deleteCustomization() {
        customizationManager.clearCustomization()
    }

    /**
     * flowDataList, controllers and the saved customization survive a reset; deleteCustomization
     * clears the customization separately.
     */
    override fun reset() {
        flowData = null
        currentStep = null
        flowExtraData.clear()
        steps.clear()
        targetStepId = ""
    }
}
