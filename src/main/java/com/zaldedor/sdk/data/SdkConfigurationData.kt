package com.zaldedor.sdk.data

import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.data.SdkApplication

/**
 * SDK configuration class
 *
 * @property sdkApplication SDK application.
 * @property licensing License to use the SDK.
 * @property activateFlow Whether to activate flows or not.
 * @property aiModels Whether to enable the AI models or not.
 * @property trackingController Tracking controller, null by default.
 * @property locale Locale to use, null by default.
 */
data class SdkConfigurationData(
    val sdkApplication: SdkApplication,
    val licensing: Licensing,
    val activateFlow: Boolean = false,
    val aiModels: Boolean = false,
    val trackingController: ITrackingController? = null,
    val locale: String? = null,
) {
    /**
     * Returns string with the information of SDK configuration.
     */
    override fun toString(): String {
        // Nested values such as licensing print through their own toString, so whatever they
        // expose appears here.
        return StringBuilder().apply {
            append("SdkConfigurationData(")
            append("sdkApplication=$sdkApplication, ")
            append("licensing=$licensing, ")
            append("activateFlow=$activateFlow, ")
            append("aiModels=$aiModels, ")
            append("trackingController=$trackingController, ")
            // An unset locale prints as locale=null.
            append("locale=$locale")
            append(")")
        }.toString()
    }
}
