/*
 * Converts consent domain records into response DTOs by copying fields by position, so argument
 * order must match each DTO constructor.
 */
package com.zaldedor.selphi.demo.application.mappers.rgpd

import com.zaldedor.selphi.demo.application.dto.rgpd.RGPDAcceptDeclineResponseEntityDto
import com.zaldedor.selphi.demo.application.dto.rgpd.RGPDResponseEntityDto
import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPD
import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPDAcceptDecline

fun RGPD.toDto(): RGPDResponseEntityDto {
    return RGPDResponseEntityDto(
        this.id, this.content
    )
}

/**
 * Carries only the id and the user id across.
 */
fun RGPDAcceptDecline.toDto(): RGPDAcceptDeclineResponseEntityDto {
    return RGPDAcceptDeclineResponseEntityDto(
        this.id, this.userId
    )
}
