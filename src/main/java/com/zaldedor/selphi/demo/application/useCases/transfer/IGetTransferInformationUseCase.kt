/*
 * Contract for reading transfer information, with a non-nullable result type.
 */
package com.zaldedor.selphi.demo.application.useCases.transfer

import com.zaldedor.selphi.demo.application.dto.transfer.TransferInformationDto

interface IGetTransferInformationUseCase {
    fun execute(): TransferInformationDto
}
