/*
 * Fetches the session from the repository and turns its ServiceResult into a ServiceResultDto: a
 * success becomes a SessionDto through toDto, and a failure keeps its exceptionType.
 */
package com.zaldedor.selphi.demo.application.useCases.session

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.session.SessionDto
import com.zaldedor.selphi.demo.application.mappers.session.toDto
import com.zaldedor.selphi.demo.domain.repositories.session.ISessionRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class GetSessionUseCase(
    private val sessionRepository: ISessionRepository
): IGetSessionUseCase {

    override suspend fun execute(): ServiceResultDto<SessionDto> {
        return when (val session = sessionRepository.get()) {
            is ServiceResult.Success -> {
                // A Success is taken to carry a non-null session, so its value is unwrapped with
                // !! before toDto runs.
                ServiceResultDto.Success(session.value!!.toDto())
            }
            is ServiceResult.Failure -> {
                ServiceResultDto.Failure(session.exceptionType)
            }
        }
    }

}
