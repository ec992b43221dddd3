/*
 * Contract for accepting or declining RGPD for one user id, answered as a DTO result.
 */
package com.zaldedor.selphi.demo.application.useCases.rgpd

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.rgpd.RGPDAcceptDeclineResponseEntityDto

interface IAcceptDeclineRGPDUseCase {
    suspend fun execute(userId: String): ServiceResultDto<RGPDAcceptDeclineResponseEntityDto>
}
