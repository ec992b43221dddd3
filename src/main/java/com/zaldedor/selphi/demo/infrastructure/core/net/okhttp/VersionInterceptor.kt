/*
 * Stamps every request with fixed app and API identification headers taken from constructor
 * values. It also adds session and tracking-operation ids, which are read from persistent storage
 * on each call. These stored ids are optional: a failed or null lookup just omits that header, and
 * the request still proceeds.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.okhttp

import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import okhttp3.Interceptor
import okhttp3.Response

class VersionInterceptor(
    private val storeFilesRepository: IStoreFilesRepository,
    private val applicationApiId: String,
    private val appVersion: String,
    private val apiVersion: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() overwrites any existing value under each of these names.
        val newRequest = chain.request().newBuilder()
            .header(APP_SCOPE_KEY, applicationApiId)
            .header(APP_SCOPE_VERSION_KEY, appVersion)
            .header(API_VERSION, apiVersion)
            .header(X_DEMO_APP_VERSION_KEY, X_DEMO_APP_VERSION_VALUE)
            .apply {
                // Because storage is read on every request, a session id saved after this
                // interceptor was built is picked up by the next call.
                getPersistenceValue(StoreFilesKeys.SESSION_ID)?.let { sessionId ->
                    header(SESSION_ID, sessionId)
                }
                getPersistenceValue(StoreFilesKeys.TRACKING_OPERATION_ID)?.let { operationId ->
                    header(OPERATION_ID, operationId)
                }
            }.build()

        return chain.proceed(newRequest)
    }

    /**
     * Maps a storage failure to null and casts a success value to String?, so a stored null also
     * yields null.
     */
    private fun getPersistenceValue(key: StoreFilesKeys): String? {
        return when(val result = storeFilesRepository.get(key, String::class.java)){
            is ServiceResult.Failure -> null
            is ServiceResult.Success<*> -> result.value as String?
        }
    }

    companion object {
        const val APP_SCOPE_KEY = "appscope"
        const val APP_SCOPE_VERSION_KEY = "appscope-version"
        const val SESSION_ID = "x-inphinite-sessionid"
        const val API_VERSION = "api-version"
        const val X_DEMO_APP_VERSION_KEY = "x-demo-app-version"
        const val X_DEMO_APP_VERSION_VALUE = "1"
        const val OPERATION_ID = "x-inphinite-operationid"
    }
}
