/*
 * Identifies a flow by id and carries the controllers that produce SdkResult values; controllers
 * default to empty and customerId to null.
 */
package com.zaldedor.core.data.flow

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IFlowable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkResult

data class FlowConfigurationData(
    val id: String,
    val controllers: List<IFlowable<SdkResult<IResult, IError>>> = emptyList(),
    val customerId: String? = null,
)
