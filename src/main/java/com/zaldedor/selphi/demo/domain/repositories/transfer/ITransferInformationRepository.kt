/*
 * Holds a TransferInformationEntity through set, get and clear calls; get is nullable, so callers
 * must handle an absent entity.
 */
package com.zaldedor.selphi.demo.domain.repositories.transfer

import com.zaldedor.selphi.demo.domain.entities.transfer.TransferInformationEntity

interface ITransferInformationRepository {
    fun setTransferInformation(transferInformationEntity: TransferInformationEntity)
    fun getTransferInformation(): TransferInformationEntity?
    fun clearTransferInformation()
}
