/*
 * An API failure result that carries an optional error message.
 */
package com.zaldedor.tracking.widget.model

class ApiError<T: Any> (
    val message: String?
) : ApiResult<T>
