/*
 * Lists the error results the voice component can report, as a sealed hierarchy of data classes
 * that also implement IError and Parcelable. Each case fixes its own name string by default, and
 * four cases also carry an error detail string.
 */
package com.zaldedor.voice_component.data.result

import android.os.Parcelable

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
sealed class VoiceError(open val name: String) : IError, Parcelable {

    @CommonParcelize
    data class COMPONENT_LICENSE_ERROR(
        override val name: String = "COMPONENT_LICENSE_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class EMPTY_LICENSE(
        override val name: String = "EMPTY_LICENSE"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class APPLICATION_CONTEXT_ERROR(
        override val name: String = "APPLICATION_CONTEXT_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class ACTIVITY_RESULT_MSG_ERROR(
        override val name: String = "ACTIVITY_RESULT_MSG_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class INTERNAL_LICENSE_ERROR(
        override val name: String = "INTERNAL_LICENSE_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class CANCEL_BY_USER(
        override val name: String = "CANCEL_BY_USER"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class INITIALIZATION_ERROR(
        val error: String,
        override val name: String = "INITIALIZATION_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class MANAGER_NOT_INITIALIZED(
        override val name: String = "MANAGER_NOT_INITIALIZED"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class OPERATION_NOT_CREATED(
        val error: String,
        override val name: String = "OPERATION_NOT_CREATED"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class FLOW_ERROR(
        val error: String,
        override val name: String = "FLOW_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class TIMEOUT(
        override val name: String = "TIMEOUT"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class NO_DATA_ERROR(
        override val name: String = "NO_DATA_ERROR"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class PERMISSION_DENIED(
        override val name: String = "PERMISSION_DENIED"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class CANCEL_LAUNCH(
        override val name: String = "CANCEL_LAUNCH"
    ) : VoiceError(name), Parcelable

    @CommonParcelize
    data class FETCH_DATA_ERROR(
        val error: String,
        override val name: String = "FETCH_DATA_ERROR"
    ) : VoiceError(name), Parcelable
}
