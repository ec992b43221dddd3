/*
 * Contract for creating and storing a new session id, reporting only success or failure.
 */
package com.zaldedor.selphi.demo.application.useCases.sessionId.useCases

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto

interface ICreateSessionIdUseCase {
    fun execute(): ServiceResultDto<Unit>
}
