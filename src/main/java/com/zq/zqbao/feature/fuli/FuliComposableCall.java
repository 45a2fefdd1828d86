/*
 * Restart function for the flip-card deck: it stores every argument of one FlipCardDeck call and,
 * each time Compose re-invokes it, repeats that call with the same values and a fresh composer.
 * The untyped invoke unboxes its arguments and forwards to the typed one, which does the work.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FuliComposableCall implements Function2 {
    public final Modifier modifier;
    public final FuliFlipCardState flipCardState;
    public final FlipCardOpenResult openResult;
    public final int selectedIndex;
    public final long remainingMillis;
    public final Function1 onCardClick;
    public final Function1 onCardOpened;
    public final Function1 onResult;
    public final Function2 content;
    public final int changed;

    public FuliComposableCall(Modifier modifier, FuliFlipCardState flipCardState, FlipCardOpenResult openResult, int selectedIndex, long remainingMillis, Function1 onCardClick, Function1 onCardOpened, Function1 onResult, Function2 content, int changed) {
        this.modifier = modifier;
        this.flipCardState = flipCardState;
        this.openResult = openResult;
        this.selectedIndex = selectedIndex;
        this.remainingMillis = remainingMillis;
        this.onCardClick = onCardClick;
        this.onCardOpened = onCardOpened;
        this.onResult = onResult;
        this.content = content;
        this.changed = changed;
    }

    public final Object invoke(Composer composer, int i) {
        // Sets bit 0 of the captured changed flags and normalizes them with updateChangedFlags;
        // the int i from Compose is ignored, so the result depends only on the stored flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FuliScreenKt.FlipCardDeck(this.modifier, this.flipCardState, this.openResult, this.selectedIndex, this.remainingMillis, this.onCardClick, this.onCardOpened, this.onResult, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Composer and unboxes the second; a second argument that is
        // not a Number throws ClassCastException.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
