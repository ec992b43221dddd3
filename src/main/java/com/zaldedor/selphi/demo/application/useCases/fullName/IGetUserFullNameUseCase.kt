/*
 * Contract for fetching the user's full name as one string.
 */
package com.zaldedor.selphi.demo.application.useCases.fullName

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto

interface IGetUserFullNameUseCase {
    suspend fun execute(): ServiceResultDto<String>
}
