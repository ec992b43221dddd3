/*
 * Sets up Retrofit the same way as ApiServiceBuilder but without the app interceptors, so the only
 * interceptor is body logging in debug builds. The instance is built once at construction and
 * shared by all proxies from create.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.retrofit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class BasicServiceBuilder(private val debug: Boolean, url: String) {

    protected open val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(createHttpClient())
        .build()

    /**
     * Without debug the client is OkHttp's default, with no interceptors and default timeouts.
     */
    protected open fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (debug)
            builder.addInterceptor(buildLoggingInterceptor())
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
}
