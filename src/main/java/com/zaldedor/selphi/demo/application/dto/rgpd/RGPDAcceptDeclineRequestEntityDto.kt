/*
 * Request body carrying an accept or decline answer as a string.
 */
package com.zaldedor.selphi.demo.application.dto.rgpd

data class RGPDAcceptDeclineRequestEntityDto (
    val accept: String
)
