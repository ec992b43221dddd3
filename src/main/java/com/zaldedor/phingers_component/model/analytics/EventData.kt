/*
 * Records one analytics event as a timestamp, an event type and a text payload, carried through
 * Android parcels.
 */
package com.zaldedor.phingers_component.model.analytics

import android.os.Parcelable
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
data class EventData(
    val time: Long,
    val type: EventType,
    val info: String
) : Parcelable { }
