package com.zaldedor.core.data.tracking

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
sealed class TrackingError : IError, Parcelable {
    abstract val name: String

    @CommonParcelize
    data class APPLICATION_CONTEXT_ERROR(override val name: String = "APPLICATION_CONTEXT_ERROR") : TrackingError()

    @CommonParcelize
    data class MANAGER_NOT_INITIALIZED(override val name: String = "MANAGER_NOT_INITIALIZED") : TrackingError()

    @CommonParcelize
    data class LICENSE_ERROR(override val name: String = "LICENSE_ERROR") : TrackingError()

    @CommonParcelize
    data class EMPTY_LICENSE(override val name: String = "EMPTY_LICENSE") : TrackingError()

    /**
     * name is the LicenseError name of the component check.
     */
    @CommonParcelize
    data class COMPONENT_LICENSE_ERROR(override val name: String) : TrackingError()

    /**
     * name is the error name the tokenizer gave.
     */
    @CommonParcelize
    data class TOKENIZER_ERROR(override val name: String) : TrackingError()

    @CommonParcelize
    data class NETWORK_CONNECTION(override val name: String = "NETWORK_CONNECTION") : TrackingError()

    /**
     * name is the error name the tracking widget gave.
     */
    @CommonParcelize
    data class TRACKING_WIDGET_ERROR(override val name: String) : TrackingError()
}
