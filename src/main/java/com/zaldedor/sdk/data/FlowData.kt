package com.zaldedor.sdk.data

import android.os.Parcelable
import com.zaldedor.core.data.customization.SdkCustomization
import com.zaldedor.core.data.flow.FlowOperation
import com.zaldedor.core.data.flow.FlowStep
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

/**
 * A flow as the flow service sends it: its steps, the operation it opens and, when automatic,
 * steps that follow each other without the host.
 */
@CommonParcelize
@Serializable
data class FlowData(
    val id: String,
    val steps: List<FlowStep>,
    val operation: FlowOperation,
    val customization: SdkCustomization? = null,
    val automatic: Boolean = false
) : Parcelable
