/*
 * Contract for loading RGPD content without any user id, returned as a DTO result.
 */
package com.zaldedor.selphi.demo.application.useCases.rgpd

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.rgpd.RGPDResponseEntityDto

interface IGetRGPDUseCase {
    suspend fun execute(): ServiceResultDto<RGPDResponseEntityDto>
}
