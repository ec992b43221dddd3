/*
 * Marks a type that can be given the flow manager driving it, and hold that manager.
 */
package com.zaldedor.sdk.process.flow

interface IManageFlowable {
    var flowManager: IFlowManager?
}
