/*
 * A serializable license model holding only the tokenized flag.
 */
package com.zaldedor.selphi_component.model.license

import kotlinx.serialization.Serializable

@Serializable
data class SelphiLicense(
    val tokenized: Boolean,
){
    companion object
}
