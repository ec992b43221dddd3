package com.zaldedor.sdk.data

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IFlowable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkResult

/**
 * A flow given by the host instead of the flow service.
 *
 * @property body Body sent with the operation to tracking.
 */
data class FlowOfflineConfigurationData(
    val flowData: FlowData,
    val controllers: List<IFlowable<SdkResult<IResult, IError>>> = emptyList(),
    val customerId: String? = null,
    val body: String = "",
)
