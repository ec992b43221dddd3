package com.zaldedor.selphi.demo.infrastructure.core.extensions

import android.util.Base64

/**
 * Converts each ByteArray within an Array into a Base64-encoded string.
 *
 * @return [List<String>] The list of Base64-encoded strings representing each ByteArray in the original Array.
 */
internal fun Array<ByteArray>.toBase64Array(): List<String> {
    // The list keeps the array's order, and an empty array yields an empty list.
    return List(size) {
        // NO_WRAP keeps each encoded entry on a single line.
        Base64.encode(this[it], Base64.NO_WRAP).toString(Charsets.UTF_8)
    }
}
