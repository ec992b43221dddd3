/*
 * Failure case of ApiResult that wraps a thrown Exception.
 */
package com.zaldedor.sdk.process.api

class ApiException<T>(
    val exception: Exception
) : ApiResult<T>
