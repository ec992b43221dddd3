/*
 * A sealed, covariant result type for API calls, implemented here by ApiSuccess, ApiError and
 * ApiException.
 */
package com.zaldedor.tracking.widget.model

sealed interface ApiResult<out R> {

}
