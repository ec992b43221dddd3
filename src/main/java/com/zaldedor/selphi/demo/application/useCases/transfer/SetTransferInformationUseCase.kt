/*
 * Saves transfer information by turning the incoming DTO into a domain entity with toEntity and
 * passing it to the repository's setTransferInformation.
 */
package com.zaldedor.selphi.demo.application.useCases.transfer

import com.zaldedor.selphi.demo.application.dto.transfer.TransferInformationDto
import com.zaldedor.selphi.demo.application.mappers.transfer.toEntity
import com.zaldedor.selphi.demo.domain.repositories.transfer.ITransferInformationRepository

class SetTransferInformationUseCase(
    private val transferInformationRepository: ITransferInformationRepository,
): ISetTransferInformationUseCase {
    override fun execute(transferInformationDto: TransferInformationDto) {
        // The conversion runs before the repository call, so the repository gets an entity and
        // never a DTO. Nothing is returned to the caller.
        transferInformationRepository.setTransferInformation(transferInformationEntity = transferInformationDto.toEntity())
    }
}
