/*
 * Runs a configured multi-step flow and reports each outcome on a shared flow. start() checks the
 * app context, the managers, the license and the controller list, and lets the flow manager
 * initialize. It then derives the operation type, registers an operation through the tracking
 * controller and launches the first step. launchNextStep asks launchNextStepInternal to pick and
 * run the step and then emits a SdkFlowResult. Any error emits a result marked as finished,
 * followed by cancelFlow. The manager and controller properties are plain mutable fields and must
 * be assigned before start() runs.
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
import com.zaldedor.sdk.data.OperationResult
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.sdk.process.flow.IFlowManager
import com.zaldedor.sdk.process.flow.IManageFlowable

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds the configuration for the whole run. The configuration's id becomes the workflow id, and
 * its customerId and controller list are used during start().
 */
internal class FlowController(private val flowConfigurationData: FlowConfigurationData) : IMethodable<Unit>, IManageFlowable {
    override var sdkDataManager: ISdkDataManager? = null
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null

    override var flowManager: IFlowManager? = null

    /**
     * Created with no replay and no extra buffer. Emitting with no collector drops the result, and
     * with collectors each emit suspends until all of them receive it, so callers must subscribe
     * before start().
     */
    private val _stateFlow = MutableSharedFlow<SdkFlowResult>()
    val stateFlow = _stateFlow.asSharedFlow()

    /**
     * Stays null until initFlowControllers or initializeControllers assigns it.
     */
    var fControllers: MutableList<IFlowable<SdkResult<IResult, IError>>>? = null

    private fun checkLicense(license: String): LicenseCheckerResult<FlowLicense> =
        LicenseCheckerController().checkComponentLicense("com.zaldedor.flow_component", license,
            FlowLicense::class)

    /**
     * Does nothing while fControllers is null, so call initFlowControllers first or the controller
     * is dropped.
     */
    fun addFlowController(fController: IFlowable<SdkResult<IResult, IError>>) {
        fControllers?.add(fController)
    }

    /**
     * Clears the manager's step state and customization, then ends the current operation in the
     * data manager. Each call is skipped when its target is null.
     */
    fun cancelFlow() {
        flowManager?.reset()
        flowManager?.deleteCustomization()
        sdkDataManager?.finishCurrentOperation()
    }

    fun initFlowControllers(){
        fControllers = mutableListOf()
    }

    /**
     * Controllers added earlier take priority, and the configuration's controllers are used only
     * when the list is null or empty. If both are empty it returns false. Either way duplicates
     * are removed by equals, so a list of A, B, A becomes A, B.
     */
    fun initializeControllers(flowConfigurationData: FlowConfigurationData): Boolean{
        if (fControllers == null || fControllers!!.isEmpty()) {
            if (flowConfigurationData.controllers.isEmpty()) {
                return false
            }
            fControllers = flowConfigurationData.controllers.toMutableList()
        }
        fControllers = fControllers!!.distinct().toMutableList()
        return true
    }

    /**
     * Automatic flows recurse here once per step, so stack depth grows with the number of
     * consecutive non-external steps.
     */
    suspend fun launchNextStep() {
        val stepResult = launchNextStepInternal()
        when (stepResult.result) {
            is SdkResult.Success -> {
                Napier.d { "FLOW: Step Success" }
                _stateFlow.emit(
                    SdkFlowResult(
                        flowManager!!.currentStep,
                        stepResult.result,
                        flowManager!!.hasNoSteps()
                    )
                )
                // The emitted finished flag and this check both read hasNoSteps, so a last-step
                // success is reported as finished before the reset.
                if (flowManager!!.hasNoSteps()) {
                    Napier.d { "FLOW: Step flow finish" }
                    cancelFlow()
                }
                // Automatic flows continue on their own unless the step was external
                if (!flowManager!!.hasNoSteps() && flowManager!!.flowData?.automatic ?: false) {
                    // An external step stops the automatic chain until the caller invokes
                    // launchNextStep again. A null flowData counts as not automatic.
                    val isExternalStep = stepResult.step?.stepType == StepType.EXTERNAL_STEP
                    if (!isExternalStep) {
                        launchNextStep()
                    }
                }
                return
            }

            is SdkResult.Error<*> -> {
                // Errors always report the flow as finished and end it, whatever steps remain.
                Napier.d { "FLOW: Step error: ${(stepResult.result as? SdkResult.Error<*>)?.error}" }
                _stateFlow.emit(
                    SdkFlowResult(
                        flowManager?.currentStep,
                        stepResult.result,
                        true
                    )
                )
                cancelFlow()
                return
            }
        }
    }

    /**
     * Returns the step outcome without emitting anything. It calls cancelFlow itself only for its
     * own failures: no steps left, a missing controller or an unknown step type.
     */
    suspend fun launchNextStepInternal(): SdkFlowResult {
        if (flowManager == null) return SdkFlowResult(null, SdkResult.Error(FlowError.MANAGER_NOT_INITIALIZED()), true)

        if (flowManager!!.hasNoSteps()) {
            val finished = SdkFlowResult(null, SdkResult.Error(FlowError.FLOW_FINISHED()), true)
            cancelFlow()
            return finished
        }

        // Advances the manager to its next step. A null step falls into the unknown-type branch
        // below.
        val step = flowManager!!.moveToTargetStep()

        when (step?.stepType) {
            StepType.COMPONENT -> {
                val flowable = flowManager!!.findCurrentController()

                if (flowable == null) {
                    val error = SdkResult.Error(FlowError.FLOW_CONTROLLER_MISSING())
                    val missing = SdkFlowResult(flowManager!!.currentStep, error, true)
                    cancelFlow()
                    return missing
                }

                // With tracking enabled the controller runs through launch, otherwise through
                // launchMethod.
                val result = if (flowManager!!.flowData!!.operation.enableTracking) {
                    SDKController.launch(flowable)
                } else {
                    SDKController.launchMethod(flowable)
                }

                // Copies the controller's extra data into the flow's map. This is skipped when
                // that map is null.
                flowManager!!.flowExtraData?.putAll(flowable.flowExtraData)

                return SdkFlowResult(
                    step,
                    result,
                    flowManager!!.hasNoSteps()
                )
            }

            // No controller runs for an external step. It reports an empty success and is never
            // marked finished, leaving the next call to the caller.
            StepType.EXTERNAL_STEP -> {
                val result = SdkResult.Success(BaseStepResult())
                return SdkFlowResult(
                    step,
                    result,
                    false
                )
            }

            StepType.UNKNOWN, null -> {
                val error = SdkResult.Error(FlowError.STEP_TYPE_UNKNOWN())
                val unknown = SdkFlowResult(flowManager!!.currentStep, error, true)
                cancelFlow()
                return unknown
            }
        }
    }

    /**
     * Checks run in a fixed order: app id, managers, license, controllers, manager initialization,
     * operation type. The first failure emits one finished error and returns without calling
     * cancelFlow.
     */
    override suspend fun start() {

        if (AppContext.appId.isEmpty()) {
            _stateFlow.emit(
                SdkFlowResult(
                    null,
                    SdkResult.Error(FlowError.APPLICATION_CONTEXT_ERROR()),
                    true
                )
            )
            return
        }

        if (sdkDataManager == null || flowManager == null) {
            _stateFlow.emit(
                SdkFlowResult(
                    null,
                    SdkResult.Error(FlowError.MANAGER_NOT_INITIALIZED()),
                    true
                )
            )
            return
        }

        val licenseResult = checkLicense(sdkDataManager!!.license)

        if (licenseResult is LicenseCheckerResult.Error) {
            _stateFlow.emit(
                SdkFlowResult(
                    null,
                    SdkResult.Error(FlowError.FLOW_LICENSE_ERROR()),
                    true
                )
            )
            return
        }

        if(!initializeControllers(flowConfigurationData)){
            _stateFlow.emit(
                SdkFlowResult(
                    null,
                    SdkResult.Error(FlowError.FLOW_CONTROLLERS_DATA()),
                    true
                )
            )
            return
        }

        // initialize returns an error on failure and null on success.
        val flowResult = flowManager?.initialize(flowConfigurationData.id, fControllers!!)
        if (flowResult != null) {
            _stateFlow.emit(
                SdkFlowResult(
                    flowManager?.currentStep,
                    SdkResult.Error(flowResult),
                    true
                )
            )
            return
        }
        // An empty operationType string yields null and so NEW_OPERATION_ERROR. A non-empty name
        // that matches no OperationType constant makes valueOf throw IllegalArgumentException.
        val opType = if (flowManager?.flowData != null) {
            val operationType = flowManager!!.flowData!!.operation.operationType
            if (operationType.isEmpty()) {
                null
            } else {
                OperationType.valueOf(operationType)
            }
        } else {
            null
        }

        if(opType == null) {
            _stateFlow.emit(
                SdkFlowResult(
                    null,
                    SdkResult.Error(FlowError.NEW_OPERATION_ERROR()),
                    true
                )
            )
            return
        }

        // Stores the type and customer before startOperation, because startOperation reads them
        // back from the data manager.
        sdkDataManager?.resumeSdk(
            operationType = opType,
            customerId = flowConfigurationData.customerId
        )

        val result = startOperation(flowConfigurationData.id)

        when (result) {
            is SdkResult.Success -> {
                // Actualizar el OperationId en el SdkDataManager si la operación fue exitosa
                sdkDataManager?.resumeSdk(
                    operationId = result.data.operationId,
                    operationType = opType,
                    customerId = flowConfigurationData.customerId
                )

                // Records the flow event only when the flow's operation has tracking enabled, the
                // same setting that chooses launch over launchMethod for each step.
                if(flowManager!!.flowData!!.operation.enableTracking) {
                    trackingController?.sendFlowEvent(flowConfigurationData.id)
                }
                launchNextStep()
            }

            is SdkResult.Error<*> -> {
                // Unlike the earlier checks, this failure also runs cancelFlow, since resumeSdk
                // has already been called.
                _stateFlow.emit(
                    SdkFlowResult(
                        null,
                        SdkResult.Error(FlowError.NEW_OPERATION_ERROR()),
                        true
                    )
                )
                cancelFlow()
            }
        }
    }

    /**
     * Succeeds only when initOperation returns an id. A null trackingController or a null id both
     * yield the INIT_FLOW error, and then setOperationCreated is never called.
     */
    suspend fun startOperation(workflowId: String): SdkResult<OperationResult, SdkError> {
        val operationId = trackingController?.initOperation(
            sdkDataManager!!.sessionId, workflowId,
            sdkDataManager!!.operationType, sdkDataManager!!.customerId
        )
        if (operationId != null) {
            sdkDataManager!!.setOperationCreated()
            val operationResult = OperationResult(
                sdkDataManager!!.sessionId, operationId,
                sdkDataManager!!.operationType, sdkDataManager!!.customerId
            )
            return SdkResult.Success(operationResult)
        }
        return SdkResult.Error(SdkError.INIT_FLOW("FLOW_INIT_OPERATION_ERROR"))
    }
}
