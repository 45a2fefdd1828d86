/*
 * Re-runs NovelScreensKt.novelActionPanel with the book, title, three flags and three callbacks
 * captured at construction, once given a Composer.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelComposeCall implements Function2 {
    public final NovelBook state;
    public final String title;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int changedFlags;

    public NovelComposeCall(NovelBook state, String title, boolean flagA, boolean flagB, boolean flagC, Function0 onFirst, Function0 onSecond, Function0 onThird, int changedFlags) {
        this.state = state;
        this.title = title;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is ORed into the stored flags before updateChangedFlags so the re-run is forced.
        // The Integer second argument is cast and otherwise ignored.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments go through in constructor order. Swapping flagA, flagB or flagC, or the three
        // callbacks, at the call site changes which panel input each one drives without any type
        // error.
        NovelScreensKt.novelActionPanel(this.state, this.title, this.flagA, this.flagB, this.flagC, this.onFirst, this.onSecond, this.onThird, composer, $dirty);
        return Unit.INSTANCE;
    }
}
