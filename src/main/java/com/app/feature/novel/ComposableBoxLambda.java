/*
 * Holds the captured arguments of a composable restart in one class whose untyped fields serve two
 * shapes, chosen by constructor. The BoxScope constructor selects mode 1, whose invoke redraws
 * topStatusMask on that scope with the float, the Brush and the color.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import com.zq.zqbao.feature.fuli.FuliLuckyWheelScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBoxLambda implements Function2 {
    public final int mode;
    /**
     * Typed as Object because it is a BoxScope in mode 1 and a String in mode 0; the casts in
     * invoke hold only if mode matches the constructor used.
     */
    public final Object receiver;
    public final float value;
    public final Object payload;
    public final long color;
    public final int changed;

    public ComposableBoxLambda(BoxScope receiver, float value, Brush payload, long color, int changed) {
        this.mode = 1;
        this.receiver = receiver;
        this.value = value;
        this.payload = payload;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int s = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                throw new UnsupportedOperationException("NovelScreensKt.bookshelfEmptyState(String, long, float, Function0)");
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int above is read only to check its type; the flags passed on come
                // from changed with the low bit set.
                int s2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                app.compat.ComposeJava.topStatusMask((BoxScope) this.receiver, this.value, (Brush) this.payload, this.color, composer2, s2);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ComposableBoxLambda(String receiver, long color, float value, Function0 payload, int changed) {
        this.mode = 0;
        this.receiver = receiver;
        this.color = color;
        this.value = value;
        this.payload = payload;
        this.changed = changed;
    }
}
