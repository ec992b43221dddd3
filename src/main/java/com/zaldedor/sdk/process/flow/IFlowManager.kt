package com.zaldedor.sdk.process.flow

/**
 * Declares no members; only passed to setFlowManager.
 */
interface IFlowManager {
}
