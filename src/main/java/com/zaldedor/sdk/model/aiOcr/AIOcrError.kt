/*
 * Sealed set of AI OCR failures; each case is a parcelable data class carrying a name, so errors
 * can pass through Android parcels and be matched exhaustively in a when.
 */
package com.zaldedor.sdk.model.aiOcr

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
sealed class AIOcrError : IError, Parcelable {
    abstract val name: String

    @CommonParcelize
    data class MANAGER_NOT_INITIALIZED(override val name: String) : AIOcrError()

    @CommonParcelize
    data class APPLICATION_CONTEXT_ERROR(override val name: String) : AIOcrError()

    @CommonParcelize
    data class LICENSE_ERROR(override val name: String) : AIOcrError()

    /**
     * The only case with a default name, so it can be built with no arguments.
     */
    @CommonParcelize
    data class NETWORK_CONNECTION(override val name: String = "NETWORK_CONNECTION") : AIOcrError()

    @CommonParcelize
    data class API_ERROR(override val name: String) : AIOcrError()
}
