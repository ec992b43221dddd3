/*
 * Maps a numeric status code to an ApiCommonError, logging the code first.
 */
package com.zaldedor.sdk.process.api

import com.zaldedor.sdk.model.ApiCommonError
import io.github.aakira.napier.Napier

internal object ApiErrorParser {
    fun mapToCommonError(error: Int): ApiCommonError {
        Napier.d("FLOW: getFlowError errorCode: $error")

        // Only these five codes get specific errors; for example, 502 or 0 becomes UNKNOWN_ERROR.
        return when (error) {
            400 -> ApiCommonError.APP_ID_INVALID
            401 -> ApiCommonError.UNAUTHORIZED
            403 -> ApiCommonError.APIKEY_FORBIDDEN
            404 -> ApiCommonError.FLOW_NOT_FOUND
            500 -> ApiCommonError.FLOW_INTERNAL_SERVER_ERROR
            else -> ApiCommonError.UNKNOWN_ERROR
        }
    }
}
