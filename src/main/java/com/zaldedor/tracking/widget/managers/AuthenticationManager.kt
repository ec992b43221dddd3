/*
 * Keeps the access token stored on Api current for one tenant. refreshToken fetches a token with
 * tenantId and, on success, stores the token, the refresh time and the lifetime in milliseconds on
 * Api. checkTokenExpiration calls it only when no client key is set and that lifetime has passed
 * since the last refresh. tenantId must be assigned before either call does any work.
 */
package com.zaldedor.tracking.widget.managers

import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.di.Api
import com.zaldedor.tracking.widget.model.ApiError
import com.zaldedor.tracking.widget.model.ApiException
import com.zaldedor.tracking.widget.model.ApiSuccess
import com.zaldedor.tracking.widget.repository.Repository
import io.github.aakira.napier.Napier
import kotlinx.datetime.Clock

internal class AuthenticationManager(
    private val repository: Repository,
    private val onError: ((TrackingWidgetError) -> Unit)?
) {
    /**
     * Assigned from outside; while it is null or empty, refreshToken reports TENANT_ID_EMPTY_ERROR
     * and fetches nothing.
     */
    var tenantId: String? = null

    suspend fun refreshToken() {
        Napier.d("TRACKING: Refreshing token")
        if (tenantId.isNullOrEmpty()) {
            onError?.invoke(TrackingWidgetError.TENANT_ID_EMPTY_ERROR())
            return
        }
        when (val token = repository.getToken(tenantId!!)) {
            is ApiError -> {
                // On either failure the Api fields keep their old values, so checkTokenExpiration
                // will find the token still expired and try again on its next call.
                onError?.invoke(TrackingWidgetError.TOKEN_ERROR(error = token.message))
            }

            is ApiException -> {
                onError?.invoke(TrackingWidgetError.TOKEN_ERROR(error = token.exception.message))
            }

            is ApiSuccess -> {
                val data = token.data
                Api.accessToken = data.accessToken
                Api.lastSyncTime = Clock.System.now().toEpochMilliseconds()
                // expiresIn is in seconds; a value of 3600 gives 3,600,000 ms, so the token counts
                // as expired one hour after lastSyncTime.
                Api.tokenExpiryTime = data.expiresIn * 1000L
            }
        }

    }

    /**
     * Refreshes only when the current time is strictly greater than lastSyncTime +
     * tokenExpiryTime; for example, with a sync at 1,000,000 and a lifetime of 3,600,000 ms, a
     * call at 4,600,001 refreshes and a call at 4,600,000 does not.
     */
    suspend fun checkTokenExpiration() {
        Napier.d("TRACKING: Checking token expiration")
        // An API key turns off automatic refresh entirely.
        if (Api.clientKey.isEmpty() &&
            Clock.System.now()
                .toEpochMilliseconds() > Api.lastSyncTime + Api.tokenExpiryTime
        ) {
            refreshToken()
        }
    }

}
