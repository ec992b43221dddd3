/*
 * Holds a transfer's recipient, concept and amount, all kept as text with defaults.
 */
package com.zaldedor.selphi.demo.domain.entities.transfer

data class TransferInformationEntity(val recipient: String = "", val concept: String = "", val amount: String = "")
