/*
 * Re-runs NovelScreensKt.NovelBannerAdCard once given a Composer, using the amount, change and
 * click callbacks, modifier and weight captured at construction.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelComposeCallWrapper implements Function2 {
    public final long amount;
    public final float weight;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function1 onChange;
    public final int flags;

    public NovelComposeCallWrapper(long amount, Function1 onChange, Function0 onClick, Modifier modifier, float weight, int flags) {
        this.amount = amount;
        this.onChange = onChange;
        this.onClick = onClick;
        this.modifier = modifier;
        this.weight = weight;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Here the stored changed flags live in the field named flags, and bit 0 is ORed in before
        // updateChangedFlags. The argument order matches the constructor, not the field
        // declarations. The Integer second argument is only type-checked through getClass and is
        // otherwise unused.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NovelScreensKt.NovelBannerAdCard(this.amount, this.onChange, this.onClick, this.modifier, this.weight, composer, $dirty);
        return Unit.INSTANCE;
    }
}
