/*
 * Turns the network response into the domain RGPD, keeping id and content.
 */
@file:JvmName("RGPDResponseEntityKt")

package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPD

fun RGPDResponseEntity.transform(): RGPD{
    return RGPD(
        id = this.id,
        content = this.content
    )
}
