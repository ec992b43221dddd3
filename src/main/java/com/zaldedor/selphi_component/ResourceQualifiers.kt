/*
 * Builds the qualifier sets that pick the component's language-specific compose resources.
 */
package com.zaldedor.selphi_component

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.Qualifier

/**
 * Qualifier sets of the component's compose resources.
 */
internal object ResourceQualifiers {
    /**
     * Opt-in is needed for the internal LanguageQualifier API; forLanguage("es") yields a
     * one-element set.
     */
    @OptIn(InternalResourceApi::class)
    fun forLanguage(language: String): Set<Qualifier> = setOf(LanguageQualifier(language))
}
