/*
 * Runs an offline, multi-step flow. start checks the app context, the managers, the license and
 * the controller list. It then loads the flow's steps into the FlowManager, opens an operation
 * through the tracking controller and runs the steps on an IO coroutine. Each step result is
 * emitted on stateFlow; an error, or running out of steps, resets the manager, clears the saved
 * customization and finishes the operation. Automatic flows keep stepping until an external step,
 * and flowManager must be a FlowManager because every use casts it.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IFlowable
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.flow.BaseStepResult
import com.zaldedor.core.data.flow.FlowConfigurationData
import com.zaldedor.core.data.flow.FlowError
import com.zaldedor.core.data.flow.FlowLicense
import com.zaldedor.core.data.flow.SdkFlowResult
import com.zaldedor.core.data.flow.StepType
import com.zaldedor.core.data.flow.stepType
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.sdk.data.FlowOfflineConfigurationData
import com.zaldedor.sdk.data.OperationResult
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.sdk.process.flow.FlowManager
import com.zaldedor.sdk.process.flow.IFlowManager
import com.zaldedor.sdk.process.flow.IManageFlowable
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FlowOfflineController(private val flowOfflineConfigurationData: FlowOfflineConfigurationData): IMethodable<String?>, IManageFlowable {

    private val ioDispatcher = Dispatchers.IO

    /**
     * Coroutine scope on the IO dispatcher that start uses to run the steps after it has returned
     * the operation id; nothing shown here cancels it.
     */
    private val scope = CoroutineScope(ioDispatcher)

    override var analyticsController: IAnalyticsController? = null

    /**
     * Must be set to a FlowManager before start; the casts and !! in the other methods throw if it
     * is null or of another type.
     */
    override var flowManager: IFlowManager? = null

    override var trackingController: ITrackingController? = null

    override var sdkDataManager: ISdkDataManager? = null

    /**
     * Stays null until initFlowControllers or initializeControllers sets it; while null,
     * addFlowController adds nothing.
     */
    var fControllers: MutableList<IFlowable<out SdkResult<IResult, IError>>>? = null

    /**
     * Checks the license for the flow component id; start treats only a LicenseCheckerResult.Error
     * as a failure.
     */
    private fun checkLicense(license: String): LicenseCheckerResult<FlowLicense> {
        return LicenseCheckerController().checkComponentLicense("com.zaldedor.flow_component", license, FlowLicense::class)
    }

    fun addFlowController(fController: IFlowable<SdkResult<IResult, IError>>) {
        fControllers?.add(fController)
    }

    /**
     * Shared cleanup for every error path and for the end of a flow: reset the steps, drop the
     * saved customization, then finish the operation.
     */
    fun cancelFlow() {
        (flowManager!! as FlowManager).reset()
        val manager = flowManager!! as FlowManager
        Napier.d("FLOW: Delete Customization")
        manager.customizationManager.clearCustomization()
        sdkDataManager?.finishCurrentOperation()
    }

    /**
     * Calling this before addFlowController makes the added controllers take precedence over the
     * ones in the configuration.
     */
    fun initFlowControllers() {
        fControllers = mutableListOf()
    }

    /**
     * Already registered controllers win, and the configuration list is used only when none are
     * registered. Duplicates are then dropped by equality, so [a, b, a] becomes [a, b]. The method
     * returns false only when both lists are empty.
     */
    fun initializeControllers(flowConfigurationData: FlowConfigurationData) : Boolean {
        if (fControllers.isNullOrEmpty()) {
            if (flowConfigurationData.controllers.isEmpty()) {
                return false
            }
            fControllers = flowConfigurationData.controllers.toMutableList()
        }
        fControllers = fControllers!!.distinct().toMutableList()
        return true
    }

    /**
     * Same rules as the overload above; this is the one start uses.
     */
    fun initializeControllers(flowOfflineConfigurationData: FlowOfflineConfigurationData) : Boolean {
        if (fControllers.isNullOrEmpty()) {
            if (flowOfflineConfigurationData.controllers.isEmpty()) {
                return false
            }
            fControllers = flowOfflineConfigurationData.controllers.toMutableList()
        }
        fControllers = fControllers!!.distinct().toMutableList()
        return true
    }

    /**
     * No replay and no buffer, so collectors must subscribe before start or they miss the emitted
     * results.
     */
    private val _stateFlow = MutableSharedFlow<SdkFlowResult>()
    val stateFlow: SharedFlow<SdkFlowResult> = _stateFlow.asSharedFlow()

    /**
     * Runs one step and emits it on stateFlow. The result is marked as the last one when the step
     * fails or when no steps remain.
     */
    suspend fun launchNextStep() {
        val flowResult = launchNextStepInternal()
        val result  = flowResult.result
        if (result is SdkResult.Error) {
            Napier.d { "FLOW: Step error" }
            _stateFlow.emit(SdkFlowResult(
                (flowManager!! as FlowManager).currentStep,
                result,
                true
            ))
            // Cancels only after emitting, so the emitted currentStep is still the step that
            // failed.
            cancelFlow()
        } else {
            Napier.d { "FLOW: Step Success" }
            _stateFlow.emit(SdkFlowResult(
                (flowManager!! as FlowManager).currentStep,
                result,
                (flowManager!! as FlowManager).hasNoSteps()
                ))
            if ((flowManager!! as FlowManager).hasNoSteps()) {
                Napier.d { "FLOW: Step flow finish" }
                cancelFlow()
            }
            // Automatic flows continue on their own until an external step is reached
            if (!(flowManager!! as FlowManager).hasNoSteps() && (flowManager!! as FlowManager).flowData?.automatic == true &&
                flowResult.step?.stepType != StepType.EXTERNAL_STEP) {
                // Recursive call: each automatic step adds a frame and runs on the same coroutine.
                launchNextStep()
            }
        }
    }

    /**
     * Returns a step result without emitting it; callers do the emitting. Every error branch
     * cancels the flow before returning.
     */
    suspend fun launchNextStepInternal(): SdkFlowResult {
        if ((flowManager!! as FlowManager).hasNoSteps()){
            val flowError = FlowError.FLOW_FINISHED()
            cancelFlow()
            return SdkFlowResult(
                null,
                SdkResult.Error(flowError),
                true
            )
        }else {
            // Advances to the step named by targetStepId; a null step falls through to the
            // unknown-type branch.
            val step = (flowManager!! as FlowManager).moveToTargetStep()
            when (step?.stepType) {
                StepType.COMPONENT -> {
                    val controller = (flowManager!! as FlowManager).findCurrentController()
                    if (controller == null) {
                        val flowResult = SdkFlowResult(
                            (flowManager!! as FlowManager).currentStep,
                            SdkResult.Error(FlowError.FLOW_CONTROLLER_MISSING()),
                            true
                        )
                        cancelFlow()
                        return flowResult
                    } else {
                        val flowData = (flowManager!! as FlowManager).flowData
                        // The operation's enableTracking flag chooses between SDKController.launch
                        // and SDKController.launchMethod for running the controller.
                        val result = if (flowData!!.operation.enableTracking) {
                            SDKController.launch(controller)
                        } else {
                            SDKController.launchMethod(controller)
                        }
                        (flowManager!! as FlowManager).flowExtraData.putAll(controller.flowExtraData)

                        return SdkFlowResult(
                            step,
                            result,
                            (flowManager!! as FlowManager).hasNoSteps()
                        )
                    }
                }

                // An external step runs nothing and reports success with last false. This halts
                // the automatic chain until the host calls launchNextStep again.
                StepType.EXTERNAL_STEP -> {
                    return SdkFlowResult(
                        step,
                        SdkResult.Success(BaseStepResult()),
                        false
                    )
                }

                StepType.UNKNOWN, null -> {
                    val flowResult = SdkFlowResult(
                        (flowManager!! as FlowManager).currentStep,
                        SdkResult.Error(FlowError.STEP_TYPE_UNKNOWN()),
                        true
                    )
                    cancelFlow()
                    return flowResult
                }
            }
        }
    }

    /**
     * The checks run in order, and the first one that fails emits its error with last set to true
     * and returns null. No operation is opened in that case.
     */
    override suspend fun start(): String? {
        if (AppContext.appId.isEmpty()) {
            val error = FlowError.APPLICATION_CONTEXT_ERROR()
            _stateFlow.emit(SdkFlowResult(
                null,
                SdkResult.Error(error),
                true
            ))
            return null
        } else if (sdkDataManager == null || flowManager == null) {
            val error = FlowError.MANAGER_NOT_INITIALIZED()
            _stateFlow.emit(SdkFlowResult(
                null,
                SdkResult.Error(error),
                true)
            )
            return null
        }else if (checkLicense(sdkDataManager!!.license) is LicenseCheckerResult.Error) {
            val error = FlowError.FLOW_LICENSE_ERROR()
            _stateFlow.emit(SdkFlowResult(
                null,
                SdkResult.Error(error),
                true)
            )
            return null
        } else if (!initializeControllers(flowOfflineConfigurationData)) {//Controllers Data error
            val error = FlowError.FLOW_CONTROLLERS_DATA()
            _stateFlow.emit(SdkFlowResult(
                null,
                SdkResult.Error(error),
                true)
            )
            return null
        }else{
            val manager = flowManager!! as FlowManager
            val flowData = flowOfflineConfigurationData.flowData

            val controllers = fControllers!!

            // Clears any previous flow state before the new flow data and controllers are
            // installed.
            manager.reset()
            Napier.d("FLOW: PREVIEW INIT")

            var error: FlowError? = null
            manager.flowData = flowData
            manager.controllers = controllers
            if (flowData == null || flowData.steps.isEmpty()) {
                error = FlowError.CURRENT_FLOW_ERROR()
            }else {
                Napier.d("FLOW: Current: ${manager.flowData}")

                manager.steps = manager.flowData!!.steps.toMutableList()

                // The first value says whether every step has a controller; the second is passed
                // into the missing-controller error.
                val checkControllers = manager.checkControllers()

                if (!checkControllers.first) {
                    // Clearing the steps makes any later launchNextStep report FLOW_FINISHED
                    // instead of running a step without a controller.
                    manager.steps.clear()
                    error = FlowError.FLOW_CONTROLLER_MISSING(checkControllers.second)
                } else {
                    manager.flowData?.customization?.let {
                        Napier.d("FLOW: Save Customization")
                        manager.customizationManager.saveCustomization(it)
                    }
                    // The first moveToTargetStep call jumps to the operation's start step.
                    manager.targetStepId = manager.flowData!!.operation.start
                }
            }
            // A load error ends start here, before any operation is opened.
            error?.let {
                _stateFlow.emit(SdkFlowResult((flowManager!! as FlowManager).currentStep, SdkResult.Error(it), true))
                return null
            }
        }

        val customerId = flowOfflineConfigurationData.customerId
        // OperationType.valueOf throws IllegalArgumentException when the configured operationType
        // matches no enum name.
        sdkDataManager?.resumeSdk(
            operationType = OperationType.valueOf(flowOfflineConfigurationData.flowData.operation.operationType),
            customerId = customerId)

        when (val result = startOperation(flowOfflineConfigurationData.flowData.id, flowOfflineConfigurationData.body)) {
            is SdkResult.Error -> {
                _stateFlow.emit(SdkFlowResult(
                    null,
                    SdkResult.Error(FlowError.NEW_OPERATION_ERROR()),
                    true)
                )
                // The steps were already loaded, so a failed operation start must still reset the
                // manager and customization.
                cancelFlow()
                return null
            }

            is SdkResult.Success -> {
                // Steps run in the background, so the operation id is returned before the first
                // step finishes; its outcome arrives only on stateFlow.
                scope.launch {
                    launchNextStep()
                }
                return result.data.operationId
            }
        }
    }

    /**
     * Returns an error when there is no tracking controller or initOperation returns no id; the
     * operation is marked created, and its id stored for the steps, only on success.
     */
    suspend fun startOperation(workflowId: String, body: String): SdkResult<OperationResult, out SdkError> {

        trackingController?.let {
            // Session, operation type and customer come from sdkDataManager, and the configured
            // body is passed through unchanged.
            val operationId = it.initOperation(
                sdkDataManager!!.sessionId, workflowId, sdkDataManager!!.operationType,
                sdkDataManager!!.customerId, body = body)

            if (operationId != null) {
                sdkDataManager!!.setOperationCreated()
                // A second resumeSdk call stores the new operation id alongside the customer data
                // set in start.
                sdkDataManager!!.resumeSdk(operationId = operationId)
                return SdkResult.Success(OperationResult(sdkDataManager!!.sessionId,
                    operationId, sdkDataManager!!.operationType, sdkDataManager!!.customerId))
            }
        }

        return SdkResult.Error(SdkError.INIT_FLOW("FLOW_INIT_OPERATION_ERROR"))
    }
}
