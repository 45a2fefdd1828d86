/*
 * Restart lambda that replays one TapZones call with its stored widths and three callbacks each
 * time the Compose runtime invokes it.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Перезапуск TapZones с сохранёнными аргументами при рекомпозиции. */
public final class TapZonesComposable implements Function2 {
    public final float minWidth;
    public final float maxWidth;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int changed;

    public TapZonesComposable(float minWidth, float maxWidth, Function0 onFirst, Function0 onSecond, Function0 onThird, int changed) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object invoke, Object invoke2) {
        Composer composer = (Composer) invoke;
        ((Integer) invoke2).intValue();
        // Only this changed mask is altered: bit 0 is ORed in, so 0 becomes 1, and the result goes
        // through updateChangedFlags. The widths and callbacks reach TapZones in constructor
        // order, and the Integer argument is unboxed and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NovelScreensKt.TapZones(this.minWidth, this.maxWidth, this.onFirst, onSecond, onThird, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
