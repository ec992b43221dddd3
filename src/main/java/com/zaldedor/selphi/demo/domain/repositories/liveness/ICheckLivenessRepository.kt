/*
 * Declares a suspending check that takes an image string and returns a ServiceResult<Boolean>.
 */
package com.zaldedor.selphi.demo.domain.repositories.liveness

import com.zaldedor.selphi.demo.domain.services.ServiceResult

interface ICheckLivenessRepository {
    suspend fun checkLiveness(image: String): ServiceResult<Boolean>
}
