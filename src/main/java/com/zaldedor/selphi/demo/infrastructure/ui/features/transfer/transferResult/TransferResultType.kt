/*
 * Transfer result states with Int codes; fromValue returns the matching entry, or null for null or
 * unknown codes.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult

enum class TransferResultType(val value: Int) {
    TRANSFERRING(0),
    SUCCESS(1),
    FAILURE(2);

    companion object {
        fun fromValue(value: Int?): TransferResultType? =
            TransferResultType.entries.find { it.value == value }
    }

}
