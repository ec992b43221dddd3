/*
 * Session data holding a username with face and voice values, all strings.
 */
package com.zaldedor.selphi.demo.application.dto.session

data class SessionDto (
    val username : String,
    val face : String,
    val voice: String,
)
