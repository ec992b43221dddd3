/*
 * Liveness-check response. transform() returns true only when diagnostic, trimmed and uppercased,
 * equals "LIVE", so " live " gives true.
 */
package com.zaldedor.selphi.demo.infrastructure.api.liveness

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckLivenessResultEntity(
  val diagnostic: String,
  val description: String? = null
) {
    fun transform(): Boolean {
        return this.diagnostic.trim().uppercase() == "Live".uppercase()
    }
}
