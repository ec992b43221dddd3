/*
 * Lists the SDK layer's errors as a sealed, Parcelable set in which every case has only a name.
 * Fixed errors default that name to their class name. Errors that report a cause must be given a
 * name.
 */
package com.zaldedor.sdk.data

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
sealed class SdkError : IError, Parcelable {
    /**
     * Abstract rather than a constructor parameter, so every case has to override name.
     */
    abstract val name: String

    @CommonParcelize
    data class NETWORK_CONNECTION_ERROR(override val name: String = "NETWORK_CONNECTION_ERROR") : SdkError()

    @CommonParcelize
    data class EMPTY_LICENSE(override val name: String = "EMPTY_LICENSE") : SdkError()

    /**
     * name is the LicenseError name of the failed check.
     */
    @CommonParcelize
    data class LICENSE_CHECKER_ERROR(override val name: String) : SdkError()

    /**
     * name is the LicensingError name of the failed download.
     */
    @CommonParcelize
    data class LICENSING_ERROR(override val name: String) : SdkError()

    /**
     * INIT_AI_MODELS, INIT_FLOW and TRACKING_ERROR also require a name, so the same equality rule
     * applies to them.
     */
    @CommonParcelize
    data class INIT_AI_MODELS(override val name: String) : SdkError()

    @CommonParcelize
    data class INIT_FLOW(override val name: String) : SdkError()

    @CommonParcelize
    data class TRACKING_ERROR(override val name: String) : SdkError()

    @CommonParcelize
    data class SDK_NOT_INITIALIZED_ERROR(override val name: String = "SDK_NOT_INITIALIZED_ERROR") : SdkError()

    @CommonParcelize
    data class OPERATION_ALREADY_LAUNCHED(override val name: String = "OPERATION_ALREADY_LAUNCHED") : SdkError()
}
