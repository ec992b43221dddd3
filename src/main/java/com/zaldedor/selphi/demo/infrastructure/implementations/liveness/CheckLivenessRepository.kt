/*
 * Sends a face image to the liveness API and turns the response into the Boolean verdict.
 * ServiceResult.of builds the ServiceResult that callers receive.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.liveness

import com.zaldedor.selphi.demo.domain.repositories.liveness.ICheckLivenessRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.services.of
import com.zaldedor.selphi.demo.infrastructure.api.liveness.CheckLivenessRequestEntity
import com.zaldedor.selphi.demo.infrastructure.api.liveness.ICheckLivenessApi

class CheckLivenessRepository(private val checkLivenessApi: ICheckLivenessApi) :
    ICheckLivenessRepository {
    /**
     * transform() converts the API response entity into the Boolean that this result type
     * requires.
     */
    override suspend fun checkLiveness(image: String): ServiceResult<Boolean> = ServiceResult.of {
        checkLivenessApi.checkLiveness(
            CheckLivenessRequestEntity(image)
        ).transform()
    }
}
