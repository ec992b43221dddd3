/*
 * Builds Retrofit API proxies that share one OkHttp client carrying the error, session, language
 * and version interceptors, with body logging added when debug is true. The Retrofit instance is
 * built once, during construction, so every proxy from create uses the same client, base URL and
 * Moshi converter.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.retrofit

import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.ErrorInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.LanguageInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.SessionInterceptor
import com.zaldedor.selphi.demo.infrastructure.core.net.okhttp.VersionInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class ApiServiceBuilder(
    private val sessionInterceptor: SessionInterceptor,
    private val errorInterceptor: ErrorInterceptor,
    private val languageInterceptor: LanguageInterceptor,
    private val versionInterceptor: VersionInterceptor,
    url: String,
    private val debug: Boolean
) {

    /**
     * Calls createHttpClient while this class is being constructed, so a subclass override runs
     * before that subclass's own properties are initialized. baseUrl throws if url is not a valid
     * HTTP URL or its path does not end in a slash.
     */
    protected open val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(createHttpClient())
        .build()

    protected open fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        if (debug)
            builder.addInterceptor(buildLoggingInterceptor())

        // Application interceptors run in the order they are added. Logging is outermost, so it
        // records the request before these four act on it, and the response after they return.
        builder.addInterceptor(errorInterceptor)
        builder.addInterceptor(sessionInterceptor)
        builder.addInterceptor(languageInterceptor)
        builder.addInterceptor(versionInterceptor)
        // Read and connect timeouts are 60 seconds each; the write timeout keeps OkHttp's default.
        builder.readTimeout(TIME, TimeUnit.SECONDS)
        builder.connectTimeout(TIME, TimeUnit.SECONDS)

        return builder.build()
    }

    protected open fun buildLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    fun <T> create(apiClass: Class<T>): T {
        return retrofit.create(apiClass)
    }

    companion object {
        private const val TIME = 60L
    }
}
