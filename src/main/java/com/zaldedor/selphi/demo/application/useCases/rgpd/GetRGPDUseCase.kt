/*
 * Loads the RGPD content from the repository with no input and converts it to a DTO result. A
 * success value goes through toDto, and a failure keeps only its exception type.
 */
package com.zaldedor.selphi.demo.application.useCases.rgpd

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.rgpd.RGPDResponseEntityDto
import com.zaldedor.selphi.demo.application.mappers.rgpd.toDto
import com.zaldedor.selphi.demo.domain.repositories.rgpd.IRGPDRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class GetRGPDUseCase (
    private val rgpdRepository: IRGPDRepository
) : IGetRGPDUseCase {

    /**
     * Takes no user id, unlike the other RGPD use cases.
     */
    override suspend fun execute(): ServiceResultDto<RGPDResponseEntityDto> =
        when (val response = rgpdRepository.getRGPD()) {
            is ServiceResult.Failure ->
                ServiceResultDto.Failure(response.exceptionType)
            is ServiceResult.Success ->
                ServiceResultDto.Success(response.value.toDto())
        }
}
