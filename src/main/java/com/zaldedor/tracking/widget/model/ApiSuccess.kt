/*
 * A successful API result that carries a non-null payload.
 */
package com.zaldedor.tracking.widget.model

class ApiSuccess<T : Any>(
    val data: T
) : ApiResult<T>
