/*
 * Converts transfer details both ways between entity and DTO, copying recipient, concept and
 * amount unchanged.
 */
package com.zaldedor.selphi.demo.application.mappers.transfer

import com.zaldedor.selphi.demo.application.dto.transfer.TransferInformationDto
import com.zaldedor.selphi.demo.domain.entities.transfer.TransferInformationEntity

fun TransferInformationEntity.toDto(): TransferInformationDto =
    TransferInformationDto(
        this.recipient,
        this.concept,
        this.amount
    )

/**
 * Uses named arguments, so parameter order in the entity constructor does not affect this mapping.
 */
fun TransferInformationDto.toEntity(): TransferInformationEntity =
    TransferInformationEntity(
        recipient = this.recipient,
        concept = this.concept,
        amount = this.amount
    )
