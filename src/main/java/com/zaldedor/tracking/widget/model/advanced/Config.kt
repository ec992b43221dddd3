/*
 * Carries a widget configuration as a protobuf message through kotlinx.serialization, made of
 * version strings, pitch and yaw threshold pairs, iqa thresholds, mode and document settings and a
 * wizard flag.
 */
package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Each ProtoNumber is the field's wire tag, so renumbering one breaks decoding of already-encoded
 * messages, while every field is nullable with a null default, so a tag missing from the input
 * decodes to null instead of failing.
 */
@Serializable
data class Config(@ProtoNumber(1) val system: String? = null,
                  @ProtoNumber(2) val platform: String? = null,
                  @ProtoNumber(3) val widgetVersion: String? = null,
                  @ProtoNumber(4) val facePitchThLow: Double? = null,
                  @ProtoNumber(5) val facePitchThHigh: Double? = null,
                  @ProtoNumber(6) val faceYawThLow: Double? = null,
                  @ProtoNumber(7) val faceYawThHigh: Double? = null,
                  @ProtoNumber(8) val iqaOverExposureThHigh: Double? = null,
                  @ProtoNumber(9) val iqaUnderExposureThHigh: Double? = null,
                  @ProtoNumber(10) val iqaSharpnessThLow: Double? = null,
                  @ProtoNumber(11) val iqaReadabilityThLow: Double? = null,
                  @ProtoNumber(12) val livenessMode: String? = null,
                  @ProtoNumber(13) val scanMode: String? = null,
                  @ProtoNumber(14) val scanParam: String? = null,
                  @ProtoNumber(15) val documentType: String? = null,
                  @ProtoNumber(16) val documentSide: String? = null,
                  @ProtoNumber(17) val wizardMode: Boolean? = null)
