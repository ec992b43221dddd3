/*
 * Holds the internal package-name string that identifies the tokenize component.
 */
package com.zaldedor.tokenize_component.utils

/**
 * Constants class
 */
object Constants {
    internal const val TokenizeComponent = "com.zaldedor.tokenize_component";
}
