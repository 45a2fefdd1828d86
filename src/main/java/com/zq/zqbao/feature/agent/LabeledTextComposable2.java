/*
 * Stores the arguments of one StatBlock call (two strings, a modifier, a long and two ints) and
 * repeats that call with the composer given to invoke.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledTextComposable2 implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final long $spacing;
    public final String $text;
    public final String $textAlign;
    public final int $textDecoration;

    public LabeledTextComposable2(String str, String str2, Modifier modifier, long j, int i, int i2) {
        this.$text = str;
        this.$textAlign = str2;
        this.$modifier = modifier;
        this.$spacing = j;
        this.$$changed = i;
        // $textDecoration is passed last to StatBlock unchanged, while $$changed gets its lowest
        // bit set and goes through updateChangedFlags; swapping i and i2 in the constructor call
        // would mix the two up.
        this.$textDecoration = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AgentScreensKt.StatBlock(this.$text, this.$textAlign, this.$modifier, this.$spacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$textDecoration);
        return Unit.INSTANCE;
    }
}
