/*
 * An API failure result that wraps the exception that was caught.
 */
package com.zaldedor.tracking.widget.model

class ApiException<T: Any>(
    val exception: Exception
) : ApiResult<T>
