/*
 * Contract for fetching the session as a ServiceResultDto that holds either a SessionDto or a
 * failure type.
 */
package com.zaldedor.selphi.demo.application.useCases.session

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.session.SessionDto

interface IGetSessionUseCase {
    suspend fun execute(): ServiceResultDto<SessionDto>
}
