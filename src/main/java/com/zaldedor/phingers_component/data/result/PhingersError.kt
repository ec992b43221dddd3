/*
 * Defines the fingerprint component's errors as a sealed, Parcelable set of data classes, so an
 * error can cross Activity boundaries and still be matched by type or by name. Each case defaults
 * name to its own class name and passes it up to the parent. Four cases also carry an error text:
 * COMPONENT_LICENSE_ERROR, OPERATION_NOT_CREATED, FLOW_ERROR and FETCH_DATA_ERROR. Because every
 * case is a data class, equality compares field values, not instances.
 */
package com.zaldedor.phingers_component.data.result

import android.os.Parcelable

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

/**
 * name is open so that each case can override it with its default. Code that reads name through
 * IError gets, for example, "TIMEOUT" for TIMEOUT().
 */
@CommonParcelize
sealed class PhingersError(open val name: String) : IError, Parcelable {

    /**
     * error has no default and comes before name, so COMPONENT_LICENSE_ERROR("x") leaves name at
     * its default. Two instances are equal only when both fields match.
     */
    @CommonParcelize
    data class COMPONENT_LICENSE_ERROR(
        val error: String,
        override val name: String = "COMPONENT_LICENSE_ERROR"
    ) : PhingersError(name), Parcelable

    /**
     * Uses the same name string as SdkError.EMPTY_LICENSE, so code that matches only on name
     * cannot tell which of the two types it got.
     */
    @CommonParcelize
    data class EMPTY_LICENSE(
        override val name: String = "EMPTY_LICENSE"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class APPLICATION_CONTEXT_ERROR(
        override val name: String = "APPLICATION_CONTEXT_ERROR"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class ACTIVITY_RESULT_MSG_ERROR(
        override val name: String = "ACTIVITY_RESULT_MSG_ERROR"
    ) : PhingersError(name), Parcelable

    /**
     * CANCEL_BY_USER and CANCEL_LAUNCH are separate types with separate names, so code that
     * handles cancellation must check both.
     */
    @CommonParcelize
    data class CANCEL_BY_USER(
        override val name: String = "CANCEL_BY_USER"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class MANAGER_NOT_INITIALIZED(
        override val name: String = "MANAGER_NOT_INITIALIZED"
    ) : PhingersError(name), Parcelable

    /**
     * Like COMPONENT_LICENSE_ERROR, this needs an error text, and equality includes that text.
     */
    @CommonParcelize
    data class OPERATION_NOT_CREATED(
        val error: String,
        override val name: String = "OPERATION_NOT_CREATED"
    ) : PhingersError(name), Parcelable

    /**
     * The error text is required, so FLOW_ERROR("a") and FLOW_ERROR("b") are not equal, although
     * both have the name FLOW_ERROR.
     */
    @CommonParcelize
    data class FLOW_ERROR(
        val error: String,
        override val name: String = "FLOW_ERROR"
    ) : PhingersError(name), Parcelable

    /**
     * Apart from the defaulted name there are no fields, so any two TIMEOUT() instances are equal,
     * and the case can be compared with == as well as matched with is.
     */
    @CommonParcelize
    data class TIMEOUT(
        override val name: String = "TIMEOUT"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class NO_DATA_ERROR(
        override val name: String = "NO_DATA_ERROR"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class INTERNAL_ERROR(
        override val name: String = "INTERNAL_ERROR"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class PERMISSION_DENIED(
        override val name: String = "PERMISSION_DENIED"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class CANCEL_LAUNCH(
        override val name: String = "CANCEL_LAUNCH"
    ) : PhingersError(name), Parcelable

    /**
     * Carries a required error text, like the other three cases that have one.
     */
    @CommonParcelize
    data class FETCH_DATA_ERROR(
        val error: String,
        override val name: String = "FETCH_DATA_ERROR"
    ) : PhingersError(name), Parcelable

    /**
     * A single-finger filter got fewer than four fingers from the capture.
     */
    @CommonParcelize
    data class WRONG_FINGER_CAPTURE(
        override val name: String = "WRONG_FINGER_CAPTURE"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class LOW_QUALITY(
        override val name: String = "LOW_QUALITY"
    ) : PhingersError(name), Parcelable

    // Errors of the camera SDK, one per OnyxConfiguration.ErrorCallback.Error (see PhingersManager.deliverError)

    @CommonParcelize
    data class PHINGERS_CAMERA_FAILURE(
        override val name: String = "PHINGERS_CAMERA_FAILURE"
    ) : PhingersError(name), Parcelable

    /**
     * Names in this group keep the PHINGERS_ prefix, so none of them equals the name of a
     * component case such as TIMEOUT or LOW_QUALITY.
     */
    @CommonParcelize
    data class PHINGERS_CAPTURE_FAILURE(
        override val name: String = "PHINGERS_CAPTURE_FAILURE"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class PHINGERS_FINGERPRINT_TEMPLATE_IO_ERROR(
        override val name: String = "PHINGERS_FINGERPRINT_TEMPLATE_IO_ERROR"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class PHINGERS_AUTOFOCUS_FAILURE(
        override val name: String = "PHINGERS_AUTOFOCUS_FAILURE"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class PHINGERS_LIVENESS_FAILURE(
        override val name: String = "PHINGERS_LIVENESS_FAILURE"
    ) : PhingersError(name), Parcelable

    /**
     * Differs from COMPONENT_LICENSE_ERROR and EMPTY_LICENSE by type and by name, and it carries
     * no error text.
     */
    @CommonParcelize
    data class PHINGERS_LICENSING_FAILURE(
        override val name: String = "PHINGERS_LICENSING_FAILURE"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class PHINGERS_CONFIGURATION_FAILURE(
        override val name: String = "PHINGERS_CONFIGURATION_FAILURE"
    ) : PhingersError(name), Parcelable

    @CommonParcelize
    data class PHINGERS_UNIQUE_USER_ID_NOT_SPECIFIED(
        override val name: String = "PHINGERS_UNIQUE_USER_ID_NOT_SPECIFIED"
    ) : PhingersError(name), Parcelable

    /**
     * Differs from WRONG_FINGER_CAPTURE by type and by name.
     */
    @CommonParcelize
    data class PHINGERS_NO_FINGERS_DETECTED(
        override val name: String = "PHINGERS_NO_FINGERS_DETECTED"
    ) : PhingersError(name), Parcelable

    /**
     * A case added here must be handled by every exhaustive when over PhingersError, or that when
     * no longer compiles.
     */
    @CommonParcelize
    data class PHINGERS_FINGERPRINT_CAPTURE_FAILURE(
        override val name: String = "PHINGERS_FINGERPRINT_CAPTURE_FAILURE"
    ) : PhingersError(name), Parcelable
}
