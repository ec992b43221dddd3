/*
 * Immutable value that pairs an integer id with its text content.
 */
package com.zaldedor.selphi.demo.domain.entities.rgpd

data class RGPD (
    val id : Int,
    val content : String
)
