/*
 * Failure case of ApiResult, carrying a numeric code and an optional message.
 */
package com.zaldedor.sdk.process.api

class ApiError<T>(
    val code: Int,
    val message: String?
) : ApiResult<T>
