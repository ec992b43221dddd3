/*
 * Pairs a success-or-error outcome with the step that produced it, if there is one, and a flag for
 * whether the flow has ended.
 */
package com.zaldedor.core.data.flow

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkResult

data class SdkFlowResult(
    var step: FlowStep? = null,
    var result: SdkResult<IResult, IError>,
    var flowFinish: Boolean,
)
