/*
 * Covariant sealed result type implemented by ApiSuccess, ApiError and ApiException.
 */
package com.zaldedor.licensing_component.model

sealed interface ApiResult<out T : Any>
