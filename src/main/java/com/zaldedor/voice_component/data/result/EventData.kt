/*
 * Parcelable record of one analytics event holding its time, event type and free-text info.
 */
package com.zaldedor.voice_component.data.result

import android.os.Parcelable

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
data class EventData(
    val time: Long,
    val type: EventType,
    val info: String
) : Parcelable
