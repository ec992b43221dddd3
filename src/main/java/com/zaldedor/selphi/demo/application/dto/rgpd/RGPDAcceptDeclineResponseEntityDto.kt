/*
 * Response to an accept or decline call, holding an id and a user id.
 */
package com.zaldedor.selphi.demo.application.dto.rgpd

data class RGPDAcceptDeclineResponseEntityDto (
    val id: Int,
    val userId: String
)
