/*
 * Bundles a username with face and voice strings as one value.
 */
package com.zaldedor.selphi.demo.domain.entities.session

data class Session(
    val username: String,
    val face: String,
    val voice: String,
)
