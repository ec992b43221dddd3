/*
 * Performs the password-grant login call and maps the HTTP response into a FPhiAuthResult. A 2xx
 * response with a body becomes Success, and a 2xx response without a body becomes an UNKNOWN
 * failure. Any other status becomes a failure whose type comes from the status code, with the
 * error body's type attached when it parses. The Moshi adapter for the error body is built once
 * per instance and reused.
 */
package com.zalvario.auth.data.features.login

import com.zalvario.auth.data.core.FPhiAuthService
import com.zalvario.auth.data.features.login.model.FPhiErrorBodyEntity
import com.zalvario.auth.data.features.login.model.FPhiLoginRequestEntity
import com.zalvario.auth.data.features.login.model.FPhiLoginResponseEntity
import com.zalvario.auth.domain.core.exceptions.FPhiAuthException
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import retrofit2.Response

internal class FPhiLoginDataSource(
    private val fPhiAuthService: FPhiAuthService,
    private val applicationApiId: String,
    private val debug: Boolean,
    private val url: String
) {

    private val moshi = Moshi.Builder().build()
    private val jsonAdapter: JsonAdapter<FPhiErrorBodyEntity> = moshi.adapter(FPhiErrorBodyEntity::class.java)

    /**
     * Gets a fresh API from getFPhiService on every call. Network or conversion exceptions thrown
     * by the suspend call are not caught here and reach the caller.
     */
    suspend fun login(username: String, password: String): FPhiAuthResult<FPhiLoginResponseEntity> {
        return fPhiAuthService.getFPhiService(url, debug).login(
            FPhiLoginRequestEntity(
                grantType = GRANT_TYPE,
                username = username,
                password = password,
                applicationApiId = applicationApiId
            )
        ).run {
            // Because run is inline, this return exits login directly with the mapped result.
            return if (isSuccessful) {
                if (body() != null) FPhiAuthResult.Success(body()!!)
                else FPhiAuthResult.Failure(FPhiAuthException(FPhiAuthExceptionType.UNKNOWN))
            } else {
                // The status code selects the exception type. The parsed error body's type is
                // extra detail and is null when the body is missing or cannot be parsed.
                FPhiAuthResult.Failure(
                    FPhiAuthException(
                        FPhiAuthExceptionType.fromCode(code())!!,
                        parseErrorResponse()?.type
                    )
                )
            }
        }
    }

    /**
     * Returns null when there is no error body or reading it throws IOException or JsonDataException. string() consumes
     * the body, so it can be read only once.
     */
    private fun Response<FPhiLoginResponseEntity>.parseErrorResponse(): FPhiErrorBodyEntity? =
        try {
            errorBody()?.string()?.let { jsonAdapter.fromJson(it) }
        } catch (_: IOException) {
            null
        } catch (_: JsonDataException) {
            null
        }

    companion object {
        /**
         * Sent as the grant type on every login request.
         */
        const val GRANT_TYPE = "password_realm"
    }
}
