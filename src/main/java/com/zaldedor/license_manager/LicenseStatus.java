/*
 * Status codes reported by the native license manager, each constant paired with its integer code.
 */
package com.zaldedor.license_manager;

public enum LicenseStatus {
    Ok(0),
    ParseError(1),
    PackageMismatch(2),
    Expired(3),
    InvalidPlatform(4),
    Corrupted(5),
    InvalidProduct(6),
    VersionError(7),
    UnknownComponent(8),
    SignatureMismatch(9);

    private final int value;
    LicenseStatus(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }

    /**
     * Turns a native status integer into a constant. For example, 7 returns VersionError, while -1
     * or 12 reach the default branch.
     */
    static LicenseStatus fromValue(int value){
        switch(value){
            case 0:
                return Ok;
            case 1:
                return ParseError;
            case 2:
                return PackageMismatch;
            case 3:
                return Expired;
            case 4:
                return InvalidPlatform;
            // 5 and any unknown value map to Corrupted
            case 6:
                return InvalidProduct;
            case 7:
                return VersionError;
            case 8:
                return UnknownComponent;
            case 9:
                return SignatureMismatch;
            default:
                return Corrupted;
        }

    }
}
