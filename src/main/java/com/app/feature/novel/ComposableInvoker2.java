/*
 * Re-runs one of three composables with arguments captured at construction, picking the target by
 * kind once invoked with a Composer. The first and second fields are typed Object and are cast
 * only inside invoke, so their real types depend on kind. Kind 0 expects a List and a Function1,
 * kind 1 a String and a Function0, and any other kind a Function0 and a Modifier. A mismatched
 * pair is not caught at construction; it fails with a ClassCastException at invoke.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {
    public final Object first;
    public final long flags;
    public final Object second;
    public final int changedFlags;
    public final int kind;

    public ComposableInvoker2(long flags, Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every branch ORs bit 0 into the stored changed flags before updateChangedFlags, so the
        // re-run is forced, and then returns Unit.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Object items = this.first;
                NovelScreensKt.SearchBookRankCard(this.flags, (List) items, (Function1) this.second, composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action = (Function0) this.second;
                NovelScreensKt.topPill((String) this.first, this.flags, action, composer2, $dirty2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                int $dirty3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Object callback = this.first;
                FuliScreenKt.flipCardNextRoundCountdownRow(this.flags, (Function0) callback, (Modifier) this.second, composer3, $dirty3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a kind 1 call, so topPill receives the text, the long value and the action in that
     * order.
     */
    public ComposableInvoker2(String text, long flags, Function0 action, int changedFlags) {
        this.kind = 1;
        this.first = text;
        this.flags = flags;
        this.second = action;
        this.changedFlags = changedFlags;
    }
}
