/*
 * Runs a configured flow of steps and reports each outcome on a shared flow. start checks the app
 * id, the license and the controller list, sets up the flow manager in preview mode, resolves the
 * operation type and opens an operation, and only then launches the first step. launchNextStep
 * runs one step through launchNextStepInternal, emits its result and calls itself again for
 * automatic flows. Finishing the flow and every error path end in cancelFlow. flowManager must be
 * set to a FlowManager before start, because every method casts it.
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
import com.zaldedor.sdk.process.flow.CustomizationManager
import com.zaldedor.sdk.process.flow.FlowManager
import com.zaldedor.sdk.process.flow.IFlowManager
import com.zaldedor.sdk.process.flow.IManageFlowable

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The flow configuration passed here is the one used by start. The injected controllers and
 * managers are read at each call, so they must be assigned before start.
 */
internal class FlowPreviewController(
    private val flowConfigurationData: FlowConfigurationData
) : IMethodable<Unit>, IManageFlowable {

    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    override var flowManager: IFlowManager? = null
    override var sdkDataManager: ISdkDataManager? = null
    /**
     * Stays null until initFlowControllers or initializeControllers assigns a list.
     */
    var fControllers: MutableList<IFlowable<out SdkResult<IResult, IError>>>? = null

    /**
     * Has no replay and no buffer. With no collector, an emitted result is lost. With collectors,
     * emit suspends until all of them receive it.
     */
    private val _stateFlow = MutableSharedFlow<SdkFlowResult>()
    val stateFlow = _stateFlow.asSharedFlow()

    private fun checkLicense(license: String): LicenseCheckerResult<FlowLicense> =
        LicenseCheckerController().checkComponentLicense("com.zaldedor.flow_component", license, FlowLicense::class)

    /**
     * Does nothing while fControllers is still null.
     */
    fun addFlowController(fController: IFlowable<SdkResult<IResult, IError>>) {
        fControllers?.add(fController)
    }

    /**
     * Resets the manager, clears customization and finishes the current operation, in that order.
     * The cast throws if flowManager is null or is not a FlowManager.
     */
    fun cancelFlow() {
        (flowManager as FlowManager).reset()
        Napier.d("FLOW: Delete Customization")
        CustomizationManager.clearCustomization()
        sdkDataManager?.finishCurrentOperation()
    }

    fun initFlowControllers() {
        fControllers = mutableListOf()
    }


    /**
     * Initialize flow controllers instances
     */
    fun initializeControllers(flowConfigurationData: FlowConfigurationData): Boolean {
        // A list that already holds controllers takes precedence, and the configuration's
        // controllers are then ignored.
        if(fControllers.isNullOrEmpty()) {
            if(flowConfigurationData.controllers.isEmpty())
                return false

            fControllers = flowConfigurationData.controllers.toMutableList()
        }
        // Duplicates are removed by equality, so [A, B, A] becomes [A, B]. The !! cannot fail
        // here, because the list is either non-empty or was just assigned.
        fControllers = fControllers!!.distinct().toMutableList()

        return true
    }

    suspend fun launchNextStep() {
        val stepResult = launchNextStepInternal()
        val manager = flowManager as FlowManager

        when (stepResult.result) {
            is SdkResult.Success -> {
                Napier.d { "FLOW: Step Success" }
                // The third argument tells collectors whether this was the last step.
                _stateFlow.emit(SdkFlowResult(manager.currentStep, stepResult.result, manager.hasNoSteps()))
                // The result is emitted before cancelFlow, so collectors see the final step before
                // the manager is reset.
                if(manager.hasNoSteps()){
                    Napier.d { "FLOW: Step flow finish" }
                    cancelFlow()
                }
                // hasNoSteps is read again after the possible reset. The flow recurses only for
                // automatic flows whose step was not external. Each automatic step adds one nested
                // call.
                if(!manager.hasNoSteps() && manager.flowData?.automatic == true && stepResult.step?.stepType != StepType.EXTERNAL_STEP){
                    launchNextStep()
                }
            }

            is SdkResult.Error -> {
                Napier.d { "FLOW: Step error" }
                // An error always marks the flow as finished.
                _stateFlow.emit(SdkFlowResult(manager.currentStep, stepResult.result, true))
                cancelFlow()
            }
        }
    }

    suspend fun launchNextStepInternal(): SdkFlowResult {
        val manager = flowManager as FlowManager

        // Calling this after the last step yields FLOW_FINISHED and cancels the flow, without
        // advancing.
        if(manager.hasNoSteps()) {
            val result = SdkFlowResult(
                step = null,
                result = SdkResult.Error(FlowError.FLOW_FINISHED()),
                flowFinish = true
            )

            cancelFlow()

            return result
        }

        // Advances the manager; the step it returns decides how the step is run.
        val targetStep = manager.moveToTargetStep()

        when(targetStep?.stepType){
            // A null step or an unknown step type falls through to the STEP_TYPE_UNKNOWN error at
            // the end.
            null, StepType.UNKNOWN -> {}

            StepType.EXTERNAL_STEP -> {
                // External steps are not run here. They are reported as an empty success with the
                // flow not finished, which also stops automatic recursion.
                val result = SdkFlowResult(targetStep, SdkResult.Success(BaseStepResult()), false)

                return result
            }

            StepType.COMPONENT -> {
                // Launch open module flow operation
                val fController = manager.findCurrentController()
                fController?.let {
                    // When tracking is enabled, the controller goes through SDKController.launch;
                    // otherwise it goes through launchMethod.
                    val result = if(manager.flowData!!.operation.enableTracking) {
                        SDKController.launch(fController)
                    }
                    else {
                        SDKController.launchMethod(fController)
                    }

                    // The step's extra data is merged into the manager's shared map, and a key
                    // that already exists is overwritten.
                    manager.flowExtraData.putAll(fController.flowExtraData)

                    return SdkFlowResult(targetStep, result, manager.hasNoSteps())
                } ?: run {
                    // Controller not found
                    val result =
                        SdkFlowResult(
                            manager.currentStep,
                            SdkResult.Error(FlowError.FLOW_CONTROLLER_MISSING()),
                            true
                        )

                    cancelFlow()

                    return result
                }
            }
        }

        return SdkFlowResult(
            manager.currentStep,
            SdkResult.Error(FlowError.STEP_TYPE_UNKNOWN()),
            true
        ).also {
            cancelFlow()
        }
    }

    override suspend fun start() {
        // This check comes first, so a missing app id is reported before the license or the
        // controllers are looked at.
        if (AppContext.appId.isEmpty()) {
            _stateFlow.emit(SdkFlowResult(null, SdkResult.Error(FlowError.APPLICATION_CONTEXT_ERROR()), true))
            return
        }

        // The license is checked only when a data manager is present. Without one, the flow
        // reports CONTEXT_ERROR.
        sdkDataManager?.let {
            val licenseResult = checkLicense(it.license)
            if (licenseResult is LicenseCheckerResult.Error) {
                _stateFlow.emit(SdkFlowResult(null, SdkResult.Error(FlowError.FLOW_LICENSE_ERROR()), true))
                return
            }
        }?:run {
            _stateFlow.emit(SdkFlowResult(null, SdkResult.Error(FlowError.CONTEXT_ERROR()), true))
            return
        }

        // Fails only when no controllers were supplied, either beforehand or in the configuration.
        if(!initializeControllers(flowConfigurationData)){
            _stateFlow.emit(SdkFlowResult(null, SdkResult.Error(FlowError.FLOW_CONTROLLERS_DATA()), true))
            return
        }

        // Init flow manager
        (flowManager as FlowManager).initFlowPreview(flowConfigurationData.id, fControllers!!)?.let {
            // A non-null return from initFlowPreview is the error that stops the flow. It is
            // reported with whatever step the manager currently holds.
            _stateFlow.emit(SdkFlowResult((flowManager as FlowManager).currentStep, SdkResult.Error(it), true))

            // Flow can't start
            return
        }

        // An empty operation type gives null and so NEW_OPERATION_ERROR. A non-empty name that
        // matches no OperationType makes valueOf throw.
        val operationType = (flowManager as FlowManager?)?.flowData?.let {
            if(it.operation.operationType.isNotEmpty())
                OperationType.valueOf(it.operation.operationType)
            else null
        }
        if (operationType == null) {
            _stateFlow.emit(SdkFlowResult(null, SdkResult.Error(FlowError.NEW_OPERATION_ERROR()), true))
            return
        }

        // startOperation reads operationType and customerId back from the data manager, so they
        // must be stored here first.
        sdkDataManager?.resumeSdk(operationType = operationType, customerId = flowConfigurationData.customerId)
        (startOperation(flowConfigurationData.id) as? SdkResult.Error)?.let {
            // Unlike the earlier checks, this path also cancels the flow, because the SDK state
            // has already been resumed.
            _stateFlow.emit(SdkFlowResult(null, SdkResult.Error(FlowError.NEW_OPERATION_ERROR()), true))

            // Start operation error
            cancelFlow()
            return
        }

        // Start analytics in background
        if ((flowManager as FlowManager).flowData!!.operation.enableTracking) {
            // The flow event is sent only when tracking is enabled, before the first step is
            // launched.
            trackingController?.sendFlowEvent(flowConfigurationData.id)
        }

        // Launch open start step
        launchNextStep()
    }

    suspend fun startOperation(workflowId: String): SdkResult<OperationResult, SdkError> {
        // A null tracking controller or a null operation id gives INIT_FLOW; setOperationCreated,
        // and storing the id for the steps, run only on success.
        return trackingController?.initOperation(
            sdkDataManager!!.sessionId, workflowId, sdkDataManager!!.operationType, sdkDataManager!!.customerId
        )?.let { operationId ->
            sdkDataManager!!.setOperationCreated()
            sdkDataManager!!.resumeSdk(operationId = operationId)

            // The success result carries the session, the new operation id, the operation type and
            // the customer, all read from the data manager after the update.
            SdkResult.Success(
                OperationResult(sdkDataManager!!.sessionId, operationId, sdkDataManager!!.operationType, sdkDataManager!!.customerId)
            )
        } ?: run {
            SdkResult.Error(SdkError.INIT_FLOW("FLOW_INIT_OPERATION_ERROR"))
        }
    }

}
