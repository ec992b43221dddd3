package com.zaldedor.sdk.process.flow

/**
 * Implemented by components that are handed an IFlowManager.
 */
interface IManageFlowable {
    fun setFlowManager(flowManager: IFlowManager)
}
