/*
 * Holds the metadata and raw bytes of an asset to upload. Equality and hashing are overridden so
 * that two uploads match when their text fields are equal and their byte arrays hold the same
 * content.
 */
package com.zaldedor.tracking.widget.model

data class AssetUpload(
    val contentType: String,
    val family: String,
    val tenantId: String,
    val operationId: String,
    val assetType: String,
    val bytes: ByteArray
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a different runtime class returns false here, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as AssetUpload

        if (contentType != other.contentType) return false
        if (family != other.family) return false
        if (tenantId != other.tenantId) return false
        if (operationId != other.operationId) return false
        if (assetType != other.assetType) return false
        return bytes.contentEquals(other.bytes)
    }

    /**
     * The field hashes are combined by multiplication, and contentHashCode is used so that equal
     * byte contents give equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result *= family.hashCode()
        result *= tenantId.hashCode()
        result *= operationId.hashCode()
        result *= assetType.hashCode()
        result *= bytes.contentHashCode()
        return result
    }
}
