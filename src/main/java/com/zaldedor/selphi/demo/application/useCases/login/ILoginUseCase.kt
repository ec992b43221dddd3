/*
 * Login contract: takes username and password, returns success or failure only.
 */
package com.zaldedor.selphi.demo.application.useCases.login

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto

interface ILoginUseCase {
    suspend fun execute(username: String, password: String): ServiceResultDto<Unit>
}
