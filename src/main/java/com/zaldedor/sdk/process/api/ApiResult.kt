/*
 * Result type that is covariant in T, so ApiResult<Nothing> fits any ApiResult<T>.
 */
package com.zaldedor.sdk.process.api

sealed interface ApiResult<out T>
