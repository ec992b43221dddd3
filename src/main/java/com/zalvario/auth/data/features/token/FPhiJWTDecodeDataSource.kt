/*
 * Reports whether a JWT string has expired, with zero leeway, and returns null instead of throwing
 * when the string cannot be decoded.
 */
package com.zalvario.auth.data.features.token

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

internal class FPhiJWTDecodeDataSource {
    fun isJWTExpired(token: String) = try {
        JWT(token).isExpired(LEEWAY)
    } catch (e: DecodeException) {
        null
    }

    companion object {
        const val LEEWAY = 0L
    }
}
