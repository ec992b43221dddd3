package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The frame is ready to be processed
 *
 * @property faceX The *x* coordinate of the the upper left corner of the detected face in the image. The horizontal axis points to right. See [com.zaldedor.tracking.widget.model.basic.TrackingWidgetEventCoordinate]
 * @property faceY The *y* coordinate of the the upper left corner of the detected face in the image. The vertical axis points to bottom. See [com.zaldedor.tracking.widget.model.basic.TrackingWidgetEventCoordinate]
 * @property faceW The Width in pixels of the face detected in the image.
 * @property faceH The Height in pixels of the face detected in the image.
 * @property faceFramed A boolean value representing if the face is well framed or not.
 * @property leftEyeX The *x* coordinate in the image of the left eye detected in pixels.
 * @property leftEyeY The *y* coordinate in the image of the left eye detected in pixels.
 * @property rightEyeX The *x* coordinate in the image of the right eye detected in pixels.
 * @property rightEyeY The *y* coordinate in the image of the right eye detected in pixels.
 * @property facePitch Pitch Angle over the horizontal plane of the head in degrees.
 * @property facePitchInRange A boolean value representing if the pitch angle is within a given range.
 * @property faceYaw Yaw Angle that shows whether the face is centered (0º) with respect to the camera.
 * @property faceYawInRange A boolean value representing if the yaw angle is within a given range.
 * @property facialScore Value between 0 and 1 that represent an estimation of the probability that the detected [com.zaldedor.tracking.widget.model.basic.TrackingWidgetEventBoundingBox] gathers a well framed frame.
 * @property stabilizationDiagnostic Stabilization phase status code.
 * @property extractionDiagnostic Extraction phase status code.
 * @property sunglasses A boolean value representing if the person is wearing sunglasses or not.
 */
@Serializable
data class EventFaceFrameCaptured internal constructor(

    @ProtoNumber(1) val faceX: Int? = null,

    @ProtoNumber(2) val faceY: Int? = null,

    @ProtoNumber(3) val faceW: Int? = null,

    @ProtoNumber(4) val faceH: Int? = null,

    @ProtoNumber(5) val faceFramed: Boolean? = null,

    @ProtoNumber(6) val leftEyeX: Int? = null,

    @ProtoNumber(7) val leftEyeY: Int? = null,

    @ProtoNumber(8) val rightEyeX: Int? = null,

    @ProtoNumber(9) val rightEyeY: Int? = null,

    @ProtoNumber(10) val facePitch: Double? = null,

    @ProtoNumber(11) val facePitchInRange: Boolean? = null,

    @ProtoNumber(12) val faceYaw: Double? = null,

    @ProtoNumber(13) val faceYawInRange: Boolean? = null,

    @ProtoNumber(14) val facialScore: Double? = null,

    @ProtoNumber(15) val stabilizationDiagnostic: String? = null,

    @ProtoNumber(16) val extractionDiagnostic: String? = null,

    @ProtoNumber(17) val sunglasses: Boolean? = null
)
