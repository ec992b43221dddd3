/*
 * Holds identity-document fields as mutable strings that start empty and can be filled in one by
 * one.
 */
package com.zaldedor.tracking.widget.data

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoded, so missing keys become empty strings.
 */
@Serializable
data class PersonalData(
    var issuer: String = "",
    var documentNumber: String = "",
    var issueDate: String = "",
    var expiryDate: String = "",
    var name: String = "",
    var surname: String = "",
    var fullName: String = "",
    var gender: String = "",
    var birthDate: String = "",
    var birthPlace: String = "",
    var nationality: String = "",
    var address: String = "",
    var nfcKey: String = "",
    var numSupport: String = "",
    var mrz: String = ""
) {
    fun init() {}
}
