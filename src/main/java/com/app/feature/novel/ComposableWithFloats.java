/*
 * Re-runs one of two composables with two float sizes and callbacks captured at construction; the
 * constructor used fixes kind, and kind picks the target. The first constructor sets kind 0,
 * stores a Modifier and leads to RedBagEntryButton. The second sets kind 1, stores a second
 * Function0 in the modifier field and leads to VipLevelScreenKt.VipTopBar.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.vip.VipLevelScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWithFloats implements Function2 {
    /**
     * Typed Object because it holds a Modifier for kind 0 but a Function0 for kind 1; invoke casts
     * it to match kind.
     */
    public final Object modifier;
    public final float startSize;
    public final float endSize;
    public final Function0 onClick;
    public final int changedFlags;
    public final int kind;

    public ComposableWithFloats(Modifier modifier, float startSize, float endSize, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.startSize = startSize;
        this.endSize = endSize;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float startSize = this.startSize;
                float endSize = this.endSize;
                Function0 onClick = this.onClick;
                NovelScreensKt.RedBagEntryButton((Modifier) this.modifier, startSize, endSize, onClick, composer, $dirty);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onClickAction = this.onClick;
                // The argument order differs from the kind 0 branch: onClick comes first, then the
                // second callback from the modifier field, then the two floats.
                VipLevelScreenKt.VipTopBar(onClickAction, (Function0) this.modifier, this.startSize, this.endSize, composer2, $dirty2);
                return Unit.INSTANCE;
        }
    }

    public ComposableWithFloats(Function0 onClick, Function0 secondCallback, float startSize, float endSize, int changedFlags) {
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = secondCallback;
        this.startSize = startSize;
        this.endSize = endSize;
        this.changedFlags = changedFlags;
    }
}
