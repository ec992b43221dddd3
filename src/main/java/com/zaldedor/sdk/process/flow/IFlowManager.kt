/*
 * Declares what a controller sees of the flow manager: read access to the current flow, the
 * current step and the extra data, plus calls to start, advance and reset a flow and to clear its
 * customization.
 */
package com.zaldedor.sdk.process.flow

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IFlowable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.flow.FlowError
import com.zaldedor.core.data.flow.FlowStep
import com.zaldedor.sdk.data.FlowData

/**
 * Passed to IManageFlowable controllers; holds the current flow and its steps.
 */
interface IFlowManager {
    val flowData: FlowData?
    val currentStep: FlowStep?
    val flowExtraData: HashMap<String, String>
    fun initialize(flowId: String, controllers: List<IFlowable<out SdkResult<IResult, IError>>>): FlowError?
    fun hasNoSteps(): Boolean
    /**
     * Returns null when no remaining step matches the target id, which ends the flow.
     */
    fun moveToTargetStep(): FlowStep?
    fun findCurrentController(): IFlowable<out SdkResult<IResult, IError>>?
    fun reset()
    fun deleteCustomization()
}
