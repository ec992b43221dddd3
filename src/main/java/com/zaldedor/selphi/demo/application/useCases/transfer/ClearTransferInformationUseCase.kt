/*
 * Clears the stored transfer information by handing the call to the repository. It takes no input,
 * returns nothing and does not suspend.
 */
package com.zaldedor.selphi.demo.application.useCases.transfer

import com.zaldedor.selphi.demo.domain.repositories.transfer.ITransferInformationRepository

class ClearTransferInformationUseCase(
    private val transferInformationRepository: ITransferInformationRepository,
): IClearTransferInformationUseCase {
    override fun execute() {
        transferInformationRepository.clearTransferInformation()
    }
}
