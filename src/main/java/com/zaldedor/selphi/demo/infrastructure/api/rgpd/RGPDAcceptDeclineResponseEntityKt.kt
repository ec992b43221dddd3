/*
 * Maps the acceptance response onto the domain RGPDAcceptDecline, copying id and userId unchanged.
 */
@file:JvmName("RGPDAcceptDeclineResponseEntityKt")

package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPDAcceptDecline

fun RGPDAcceptDeclineResponseEntity.transform(): RGPDAcceptDecline{
    return RGPDAcceptDecline(
        id = this.id,
        userId = this.userId
    )
}
