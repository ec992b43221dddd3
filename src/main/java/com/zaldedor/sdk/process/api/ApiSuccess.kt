/*
 * Success case of ApiResult; the payload is typed Any, not T.
 */
package com.zaldedor.sdk.process.api

class ApiSuccess<T>(
    val data: Any
) : ApiResult<T>
