/*
 * Closes the open replace group, opens a new one keyed by i, and returns that group's remembered
 * value.
 */
package com.zaldedor.design_system_kmp.screens.confirmation;

import androidx.compose.runtime.Composer;

public abstract class ReplaceGroupRemember {
    
    public static Object startRememberedGroup(Composer composer, int i) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(i);
        return composer.rememberedValue();
    }
}
