/*
 * Carries either a success value or an FPhiAuthException, and covariant T lets a Failure stand for
 * any result type.
 */
package com.zalvario.auth.domain.core.results

import com.zalvario.auth.domain.core.exceptions.FPhiAuthException

sealed class FPhiAuthResult<out T> {
    class Success<out T>(val value: T): FPhiAuthResult<T>()
    class Failure<out T>(val exception: FPhiAuthException): FPhiAuthResult<T>()
}
