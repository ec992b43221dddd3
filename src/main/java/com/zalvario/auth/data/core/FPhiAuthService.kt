/*
 * Builds a FPhiAuthApi implementation for a base URL chosen by the caller. Each call creates a new
 * OkHttpClient and Retrofit instance, so this class keeps nothing between calls. Every request
 * passes through a logging interceptor and then a header interceptor that adds the device
 * language, the application scope id and the app version. Response bodies are converted with
 * Moshi.
 */
package com.zalvario.auth.data.core

import com.zalvario.auth.data.features.language.FPhiGetDeviceLanguageDataSource
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class FPhiAuthService(
    private val fPhiGetDeviceLanguageDataSource: FPhiGetDeviceLanguageDataSource,
    private val applicationApiId: String,
    private val appVersion: String
) {

    /**
     * Retrofit throws IllegalArgumentException when the base URL's path does not end in "/".
     */
    fun getFPhiService(url: String, debug: Boolean): FPhiAuthApi =
        Retrofit.Builder()
            .baseUrl(url)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        // Full request and response bodies are logged only when debug is true;
                        // otherwise logging is switched off.
                        level =
                            if (debug) HttpLoggingInterceptor.Level.BODY
                            else HttpLoggingInterceptor.Level.NONE
                    })
                    .addInterceptor(Interceptor {
                        // The device language is read on every request, so a locale change applies
                        // to the next call without building a new client. header() replaces any
                        // existing header of the same name.
                        val originalRequest = it.request()
                        it.proceed(
                            originalRequest.newBuilder()
                                .header(
                                    ACCEPT_LANGUAGE_KEY,
                                    fPhiGetDeviceLanguageDataSource.getDeviceLanguage()
                                )
                                .header(
                                    APP_SCOPE_KEY,
                                    applicationApiId
                                )
                                .header(
                                    APP_SCOPE_VERSION_KEY,
                                    appVersion
                                )
                                .method(originalRequest.method, originalRequest.body)
                                .build()
                        )
                    })
                    .writeTimeout(TIMEOUT_VALUE, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_VALUE, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(FPhiAuthApi::class.java)

    companion object {
        // The 180 seconds apply to writes and reads only; the connect timeout keeps OkHttp's
        // default.
        const val TIMEOUT_VALUE = 180L

        const val ACCEPT_LANGUAGE_KEY = "Accept-Language"
        const val APP_SCOPE_KEY = "appscope"
        const val APP_SCOPE_VERSION_KEY = "appscope-version"
    }

}
