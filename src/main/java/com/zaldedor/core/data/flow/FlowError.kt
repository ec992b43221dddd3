/*
 * Defines the errors a flow can report as a sealed set of Parcelable cases, so a caller can match
 * on the case or send it inside a Bundle. Each case is a data class holding only a name: most
 * default that name to their own identifier, so two default instances compare equal and print
 * alike. API_ERROR is the one case with no default, so whoever builds it must pass a name.
 * FLOW_CONTROLLER_MISSING keeps its default but may be given a longer name.
 */
package com.zaldedor.core.data.flow

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
sealed class FlowError : IError, Parcelable {
    /**
     * Each case overrides this with its constructor property; as a data class property it drives
     * equals, hashCode and toString, so two errors with the same case and name are equal.
     */
    abstract val name: String

    @CommonParcelize
    data class APPLICATION_CONTEXT_ERROR(override val name: String = "APPLICATION_CONTEXT_ERROR") : FlowError()

    @CommonParcelize
    data class CONTEXT_ERROR(override val name: String = "CONTEXT_ERROR") : FlowError()

    @CommonParcelize
    data class MANAGER_NOT_INITIALIZED(override val name: String = "MANAGER_NOT_INITIALIZED") : FlowError()

    @CommonParcelize
    data class FLOW_LICENSE_ERROR(override val name: String = "FLOW_LICENSE_ERROR") : FlowError()

    @CommonParcelize
    data class FLOW_CONTROLLERS_DATA(override val name: String = "FLOW_CONTROLLERS_DATA") : FlowError()

    /**
     * name may list the missing controller keys, e.g. "FLOW_CONTROLLER_MISSING - VOICE_COMPONENT".
     */
    @CommonParcelize
    data class FLOW_CONTROLLER_MISSING(override val name: String = "FLOW_CONTROLLER_MISSING") : FlowError()

    @CommonParcelize
    data class NEW_OPERATION_ERROR(override val name: String = "NEW_OPERATION_ERROR") : FlowError()

    @CommonParcelize
    data class STEP_TYPE_UNKNOWN(override val name: String = "STEP_TYPE_UNKNOWN") : FlowError()

    @CommonParcelize
    data class FLOW_FINISHED(override val name: String = "FLOW_FINISHED") : FlowError()

    @CommonParcelize
    data class CURRENT_FLOW_ERROR(override val name: String = "CURRENT_FLOW_ERROR") : FlowError()

    @CommonParcelize
    data class NETWORK_CONNECTION(override val name: String = "NETWORK_CONNECTION") : FlowError()

    /**
     * name is the ApiCommonError name of the failed call.
     */
    @CommonParcelize
    data class API_ERROR(override val name: String) : FlowError()

    @CommonParcelize
    data class FLOW_JSON_FILE(override val name: String = "FLOW_JSON_FILE") : FlowError()

    @CommonParcelize
    data class FLOW_JSON_PARSE(override val name: String = "FLOW_JSON_PARSE") : FlowError()
}
