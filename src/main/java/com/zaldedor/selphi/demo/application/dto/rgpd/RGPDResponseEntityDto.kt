/*
 * Holds text content returned by the service together with its id.
 */
package com.zaldedor.selphi.demo.application.dto.rgpd

data class RGPDResponseEntityDto (
    val id: Int,
    val content: String
)
