/*
 * ApiResult case holding the non-null payload of a successful call.
 */
package com.zaldedor.licensing_component.model

class ApiSuccess<out T : Any>(val data: T) : ApiResult<T>
