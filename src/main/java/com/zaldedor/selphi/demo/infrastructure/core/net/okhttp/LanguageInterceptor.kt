/*
 * Adds the device language as the Accept-Language header on every outgoing request.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.okhttp

import com.zaldedor.selphi.demo.domain.repositories.language.IDeviceLanguageRepository
import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor(
    private val deviceLanguageRepository: IDeviceLanguageRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept-Language the caller already set, so the repository value
        // always wins.
        val newRequest = chain.request().newBuilder()
            .header(ACCEPT_LANGUAGE_KEY, deviceLanguageRepository.getDeviceLanguage())
            .build()

        return chain.proceed(newRequest)
    }

    companion object {
        const val ACCEPT_LANGUAGE_KEY = "Accept-Language"
    }
}
