/*
 * Restart body for a text-and-callback composable whose variant depends on which constructor built
 * it. Kind 0 replays SearchKeywordChip with the captured text, callback, modifier and changed
 * mask. Any other kind throws UnsupportedOperationException.
 */
package com.zq.zqbao.feature.caipu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class CaipuTitleComposable implements Function2 {
    // Selects which composable this shared lambda class renders.
    public final int kind;
    public final Function0 $onClick;
    public final Modifier.Companion $modifier;
    public final String $text;
    public final int $$changed;

    /**
     * The argument order (String, Function0, Modifier) picks kind 0.
     */
    public CaipuTitleComposable(String str, Function0 function0, Modifier.Companion modifier, int i) {
        this.kind = 0;
        this.$text = str;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    /**
     * The argument order (String, Modifier, Function0) picks kind 1, so invoke on this instance
     * throws with the message "CaipuTitleComposable 1: ActionText".
     */
    public CaipuTitleComposable(String str, Modifier.Companion modifier, Function0 function0, int i) {
        this.kind = 1;
        this.$text = str;
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the captured mask before updateChangedFlags. The trailing 0 goes
                // through as a separate int.
                CaipuSearchScreenKt.SearchKeywordChip(this.$text, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
            // ActionText (the other kind) exists nowhere in the code.
            default:
                throw new UnsupportedOperationException("CaipuTitleComposable " + this.kind + ": ActionText");
        }
    }
}
