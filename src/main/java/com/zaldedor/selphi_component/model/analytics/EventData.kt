/*
 * A parcelable record of one analytics event: timestamp, EventType and free-form info text.
 */
package com.zaldedor.selphi_component.model.analytics

import android.os.Parcelable
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
data class EventData(
    val time: Long,
    val type: EventType,
    val info: String
) : Parcelable {
    /**
     * Builds text in data-class form, e.g. time 5 and info "ok" give EventData(time=5, type=…,
     * info=ok).
     */
    override fun toString() = StringBuilder().apply {
        append("EventData(")
        append("time=$time, ")
        append("type=$type, ")
        append("info=$info")
        append(")")
    }.toString()
}
