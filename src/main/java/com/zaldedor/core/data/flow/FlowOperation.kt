/*
 * Holds a flow operation's type and start value; it can be parcelled or serialized, and tracking
 * is on unless turned off.
 */
package com.zaldedor.core.data.flow

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

@CommonParcelize
@Serializable
data class FlowOperation(
    val operationType:String,
    val start:String,
    val enableTracking:Boolean = true
) : Parcelable
