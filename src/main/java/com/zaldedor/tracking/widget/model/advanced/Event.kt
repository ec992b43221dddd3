/*
 * Describes one tracked event as a protobuf message: a type, a time and a duration, plus nested
 * payload messages for the different kinds of event.
 */
package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The ProtoNumber values fix the wire tags, so changing one breaks decoding of data already
 * encoded; every field defaults to null, so a missing field decodes as null.
 */
@Serializable
data class Event (
    @ProtoNumber(1) val type: String? = null,
    @ProtoNumber(2) val time: Long? = null,
    @ProtoNumber(3) val duration: Int? = null,
    @ProtoNumber(4) val beginPhaseData: EventBeginPhase? = null,
    @ProtoNumber(5) val endPhaseData: EventEndPhase? = null,
    @ProtoNumber(6) val faceFrameCapturedData: EventFaceFrameCaptured? = null,
    @ProtoNumber(7) val documentFrameCapturedData: EventDocumentFrameCaptured? = null,
    @ProtoNumber(8) val timeoutData: EventTimeout? = null,
    @ProtoNumber(9) val errorData: EventError? = null,
    @ProtoNumber(10) val clickData: EventClick? = null,
    @ProtoNumber(11) val swipeData: EventSwipe? = null,
)
