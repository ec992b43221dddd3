/*
 * Holds one TransferInformationEntity in memory for handing between callers. Nothing is persisted,
 * so it starts as a fresh entity and lasts only as long as this instance.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations

import com.zaldedor.selphi.demo.domain.entities.transfer.TransferInformationEntity
import com.zaldedor.selphi.demo.domain.repositories.transfer.ITransferInformationRepository

class TransferInformationRepository : ITransferInformationRepository {
    // region Properties
    private var transferInformationEntity = TransferInformationEntity()
    // endregion

    // region Public methods
    override fun getTransferInformation(): TransferInformationEntity {
        // Returns the stored reference itself, not a copy.
        return transferInformationEntity
    }

    override fun setTransferInformation(transferInformationEntity: TransferInformationEntity) {
        this.transferInformationEntity = transferInformationEntity
    }

    override fun clearTransferInformation() {
        transferInformationEntity = TransferInformationEntity()
    }
    // endregion
}
