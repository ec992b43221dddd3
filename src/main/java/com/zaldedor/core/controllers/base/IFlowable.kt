/*
 * Adds per-flow state to the controller contract: component data, extra string pairs, a read-only
 * key and a step id.
 */
package com.zaldedor.core.controllers.base

import java.util.HashMap

interface IFlowable<DATA> : IMethodable<DATA> {
    var componentData: String?
    var flowExtraData: HashMap<String,String>
    val key: String?
    var stepId: String?
}
