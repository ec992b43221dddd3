/*
 * ApiResult case wrapping a Throwable raised while making a call.
 */
package com.zaldedor.licensing_component.model

class ApiException<out T : Any>(val e: Throwable) : ApiResult<T>
