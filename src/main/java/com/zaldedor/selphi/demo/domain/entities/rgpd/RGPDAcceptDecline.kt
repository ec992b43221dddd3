/*
 * Immutable value that links an integer id to a user identifier string.
 */
package com.zaldedor.selphi.demo.domain.entities.rgpd

data class RGPDAcceptDecline (
    val id: Int,
    val userId: String
)
