/*
 * Models every failure the Selphi component can report as one sealed hierarchy, so a when over
 * SelphiError can be exhaustive without an else branch. Each case is a data class whose name
 * defaults to the case's own identifier and is passed up to the parent as name. Cases that need
 * detail add a field, either a free-text error or an optional liveness diagnostic. All cases are
 * Parcelable, so an error can travel in a Bundle or Intent.
 */
package com.zaldedor.selphi_component.data.result

import android.os.Parcelable

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

/**
 * Errors of the Selphi component. CANCEL_BY_USER and TIMEOUT carry the liveness diagnostic of the
 * capture, when there was one.
 */
@CommonParcelize
sealed class SelphiError(open val name: String) : IError, Parcelable {

    /**
     * name is a constructor parameter with a default, so a caller may pass a different text;
     * because this is a data class, equality then also compares that text.
     */
    @CommonParcelize
    data class TEMPLATE_ERROR(
        override val name: String = "TEMPLATE_ERROR"
    ) : SelphiError(name), Parcelable

    /**
     * Cases without extra fields compare by name alone, so two instances built with the defaults
     * are equal.
     */
    @CommonParcelize
    data class UNKNOWN_ERROR(
        override val name: String = "UNKNOWN_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class NO_DATA_ERROR(
        override val name: String = "NO_DATA_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class EXTRACTION_LICENSE_ERROR(
        override val name: String = "EXTRACTION_LICENSE_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class CAMERA_PERMISSION_DENIED(
        override val name: String = "CAMERA_PERMISSION_DENIED"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class CANCEL_LAUNCH(
        override val name: String = "CANCEL_LAUNCH"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class CONTROL_NOT_INITIALIZATED_ERROR(
        override val name: String = "CONTROL_NOT_INITIALIZATED_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class BAD_EXTRACTOR_CONFIGURATION_ERROR(
        override val name: String = "BAD_EXTRACTOR_CONFIGURATION_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class ACTIVITY_RESULT_ERROR(
        override val name: String = "ACTIVITY_RESULT_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class RESOURCES_NOT_FOUND(
        override val name: String = "RESOURCES_NOT_FOUND"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class NO_ERROR(
        override val name: String = "NO_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class HARDWARE_ERROR(
        override val name: String = "HARDWARE_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class UNEXPECTED_CAPTURE_ERROR(
        override val name: String = "UNEXPECTED_CAPTURE_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class SETTINGS_PERMISSION_ERROR(
        override val name: String = "SETTINGS_PERMISSION_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class ACTIVITY_RESULT_MSG_ERROR(
        override val name: String = "ACTIVITY_RESULT_MSG_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class WIDGET_RESULT_DATA_ERROR(
        override val name: String = "WIDGET_RESULT_DATA_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class APPLICATION_CONTEXT_ERROR(
        override val name: String = "APPLICATION_CONTEXT_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class EMPTY_LICENSE(
        override val name: String = "EMPTY_LICENSE"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class MANAGER_NOT_INITIALIZED(
        override val name: String = "MANAGER_NOT_INITIALIZED"
    ) : SelphiError(name), Parcelable

    /**
     * error carries free text and has no default, so it must be given; two FETCH_DATA_ERROR values
     * with different text are not equal.
     */
    @CommonParcelize
    data class FETCH_DATA_ERROR(
        val error: String,
        override val name: String = "FETCH_DATA_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class INITIALIZATION_ERROR(
        val error: String,
        override val name: String = "INITIALIZATION_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class FLOW_ERROR(
        val error: String,
        override val name: String = "FLOW_ERROR"
    ) : SelphiError(name), Parcelable

    @CommonParcelize
    data class COMPONENT_LICENSE_ERROR(
        val error: String,
        override val name: String = "COMPONENT_LICENSE_ERROR"
    ) : SelphiError(name), Parcelable

    /**
     * As in the other cases with an error field, the text comes first, so a positional call such
     * as OPERATION_NOT_CREATED(message) sets error, not name.
     */
    @CommonParcelize
    data class OPERATION_NOT_CREATED(
        val error: String,
        override val name: String = "OPERATION_NOT_CREATED"
    ) : SelphiError(name), Parcelable

    /**
     * livenessDiagnostic defaults to null, which covers a cancel with no diagnostic; equality
     * includes it, so cancels with different diagnostics differ.
     */
    @CommonParcelize
    data class CANCEL_BY_USER(
        val livenessDiagnostic: LivenessDiagnostic? = null,
        override val name: String = "CANCEL_BY_USER"
    ) : SelphiError(name), Parcelable

    /**
     * Same shape as CANCEL_BY_USER: an optional diagnostic first, then the name.
     */
    @CommonParcelize
    data class TIMEOUT(
        val livenessDiagnostic: LivenessDiagnostic? = null,
        override val name: String = "TIMEOUT"
    ) : SelphiError(name), Parcelable
}
