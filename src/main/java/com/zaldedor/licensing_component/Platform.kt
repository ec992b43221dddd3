/*
 * Describes the running platform by a display name and a header name.
 */
package com.zaldedor.licensing_component

interface Platform {
    val name: String
    val bundleHeader: String
}
