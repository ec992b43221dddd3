/*
 * Fetches a user's accepted RGPD state from the repository and wraps it as a DTO result. A success
 * value is mapped through toDto, and a failure's exception type is passed on unchanged.
 */
package com.zaldedor.selphi.demo.application.useCases.rgpd

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.rgpd.RGPDAcceptDeclineResponseEntityDto
import com.zaldedor.selphi.demo.application.mappers.rgpd.toDto
import com.zaldedor.selphi.demo.domain.repositories.rgpd.IRGPDRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class GetAcceptedRGPDUseCase (
    private val rgpdRepository: IRGPDRepository
) : IGetAcceptedRGPDUseCase {
    /**
     * Returns the same DTO type as the accept-decline use case.
     */
    override suspend fun execute(userId: String): ServiceResultDto<RGPDAcceptDeclineResponseEntityDto> =
    when (val response = rgpdRepository.getAcceptedRGPD(userId)) {
        is ServiceResult.Failure -> ServiceResultDto.Failure(response.exceptionType)
        is ServiceResult.Success -> ServiceResultDto.Success(response.value.toDto())
    }
}
