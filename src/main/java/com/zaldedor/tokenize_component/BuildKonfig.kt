/*
 * Holds compile-time constants naming this library and its version.
 */
package com.zaldedor.tokenize_component

internal object BuildKonfig {
    const val LIBRARY_NAME = "tokenize_component"
    const val LIBRARY_VERSION = "2.3.0-SNAPSHOT"
}
