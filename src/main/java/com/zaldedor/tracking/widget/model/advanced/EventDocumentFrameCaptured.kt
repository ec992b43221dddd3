/*
 * Describes one captured document frame as a protobuf record: four image-quality scores, each
 * paired with an in-range flag, then class and capture labels, field counts and a more-pages flag,
 * all optional and defaulting to null.
 */
package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The ProtoNumber tags are the wire identifiers, so changing one breaks decoding of data encoded
 * earlier.
 */
@Serializable
data class EventDocumentFrameCaptured(
    @ProtoNumber(1) val diagnostic: String? = null,

    @ProtoNumber(2) val iqaOverExposure: Double? = null,
    @ProtoNumber(3) val iqaOverExposureInRange: Boolean? = null,

    @ProtoNumber(4) val iqaUnderExposure: Double? = null,
    @ProtoNumber(5) val iqaUnderExposureInRange: Boolean? = null,

    @ProtoNumber(6) val iqaSharpness: Double? = null,
    @ProtoNumber(7) val iqaSharpnessInRange: Boolean? = null,

    @ProtoNumber(8) val iqaReadability: Double? = null,
    @ProtoNumber(9) val iqaReadabilityInRange: Boolean? = null,

    @ProtoNumber(10) val documentClass: String? = null,
    @ProtoNumber(11) val documentCaptured: String? = null,

    @ProtoNumber(12) val ocrFields: Int? = null,
    @ProtoNumber(13) val imgFields: Int? = null,

    @ProtoNumber(14) val morePagesAvailable: Boolean? = null
)
