/*
 * Lists license check outcomes, each with an integer code, and fromInt finds the entry that
 * carries a given code.
 */
package com.zaldedor.license_manager.kmp

enum class LicenseStatus(val value: Int) {
    Ok(0),
    ParseError(1),
    PackageMismatch(2),
    Expired (3),
    InvalidPlatform(4),
    Corrupted(5),
    InvalidProduct(6),
    VersionError(7),
    UnknownComponent(8),
    SignatureMismatch(9),
    ;

    companion object
    {
        // Throws NoSuchElementException for a code that no entry has.
        fun fromInt(value: Int) = LicenseStatus.entries.first { it.value == value }
    }
}
