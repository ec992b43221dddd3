/*
 * ApiResult case for a failed call, carrying a numeric error code.
 */
package com.zaldedor.licensing_component.model

class ApiError<out T : Any>(val code: Int) : ApiResult<T>
