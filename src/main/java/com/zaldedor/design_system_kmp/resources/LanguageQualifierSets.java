package com.zaldedor.design_system_kmp.resources;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.compose.resources.LanguageQualifier;

public abstract class LanguageQualifierSets {
    
    /**
     * Generates a set containing a {@link LanguageQualifier} instance created
     * from the provided qualifier string.
     *
     * @param qualifier  The qualifier string used to create a {@link LanguageQualifier} instance.
     * @return  A set containing the {@link LanguageQualifier} instance.
     */
    public static Set languageQualifierSet(String qualifier) {
        // The returned set holds exactly one qualifier and cannot be modified. Callers combine
        // sets themselves.
        return SetsKt.setOf(new LanguageQualifier(qualifier));
    }
}
