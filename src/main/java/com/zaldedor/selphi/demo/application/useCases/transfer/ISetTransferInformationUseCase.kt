/*
 * Contract for saving transfer information that is given as a TransferInformationDto.
 */
package com.zaldedor.selphi.demo.application.useCases.transfer

import com.zaldedor.selphi.demo.application.dto.transfer.TransferInformationDto

interface ISetTransferInformationUseCase {
    fun execute(transferInformationDto: TransferInformationDto)
}
