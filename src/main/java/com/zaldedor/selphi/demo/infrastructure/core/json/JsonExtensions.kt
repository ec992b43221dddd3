/*
 * Serializes any object to JSON with a fresh Gson per call and wraps it as an application/json
 * OkHttp request body.
 */
package com.zaldedor.selphi.demo.infrastructure.core.json

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Any.toJsonString(): String = Gson().toJson(this)

fun Any.toJsonRequestBody(): RequestBody =
    toJsonString().toRequestBody(
        "application/json".toMediaTypeOrNull(),
    )
