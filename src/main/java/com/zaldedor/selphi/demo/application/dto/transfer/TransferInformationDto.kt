/*
 * Transfer details with recipient, concept and amount, the amount held as a string.
 */
package com.zaldedor.selphi.demo.application.dto.transfer

data class TransferInformationDto(
    val recipient: String,
    val concept: String,
    val amount : String
)
