/*
 * Reads the transfer information from the repository and maps it to a TransferInformationDto.
 * Callers therefore always get a DTO, never null.
 */
package com.zaldedor.selphi.demo.application.useCases.transfer

import com.zaldedor.selphi.demo.application.dto.transfer.TransferInformationDto
import com.zaldedor.selphi.demo.application.mappers.transfer.toDto
import com.zaldedor.selphi.demo.domain.entities.transfer.TransferInformationEntity
import com.zaldedor.selphi.demo.domain.repositories.transfer.ITransferInformationRepository

class GetTransferInformationUseCase(
    private val transferInformationRepository: ITransferInformationRepository,
): IGetTransferInformationUseCase {
    override fun execute(): TransferInformationDto {
        // If the repository returns null, a default-constructed TransferInformationEntity is
        // mapped instead, so the DTO then holds that entity's default values.
        return (transferInformationRepository.getTransferInformation() ?: TransferInformationEntity()).toDto()
    }
}
