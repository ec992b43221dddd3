package com.zaldedor.core.data

import kotlinx.serialization.Serializable

/**
 * Model class with the personal data extracted from the documents
 *
 * @property issuer Name of who issued the document
 * @property documentNumber Personal document Identifier (Number, letters or combinations)
 * @property issueDate Issue date of the document
 * @property expiryDate Expires date of document
 * @property name First name of the individual
 * @property surname Last name of the individual
 * @property fullName The full name of the individual
 * @property gender Gender of the individual
 * @property birthDate Birth date of the individual
 * @property birthPlace Birth place of the individual
 * @property nationality The nationality of the individual
 * @property address Address of the individual
 * @property nfcKey NFC key number
 * @property numSupport Support number of the document
 * @property mrz the mrz data of the individual
 *
 *  @constructor Creates a [PersonalData] object; every field defaults to an empty string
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
)
