/*
 * Replays one of several composables that each take a single value plus a float. value is cast by
 * kind to a reserve rule list, a splash drawable or a vitality record, and size and the changed
 * mask are forwarded along with the composer.
 */
package com.zq.zqbao.feature.feedback;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliReserveCoinScreenKt;
import com.zq.zqbao.feature.splash.SplashScreenKt;
import com.zq.zqbao.feature.vitality.VitalityRecord;
import com.zq.zqbao.feature.vitality.VitalityScreenComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind selects which one is recomposed.
public final class FeedbackContentRenderer implements Function2 {
    public final int kind;
    /**
     * Untyped so one class can carry differently typed first arguments; if kind does not match the
     * stored type, invoke fails with ClassCastException.
     */
    public final Object value;
    public final float size;
    public final int changed;

    /**
     * Note the order: the third argument is the changed mask and the fourth is the kind.
     */
    public FeedbackContentRenderer(Object obj, float f, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.size = f;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                throw new UnsupportedOperationException("FeedbackContentRenderer 0: RequiredFieldTitle");
            case 1:
                // Kind 1 reads value as a List; the float is handed on unchanged.
                FuliReserveCoinScreenKt.ReserveRuleListOverlay((List) this.value, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                SplashScreenKt.SplashBottomContent((Drawable) this.value, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                VitalityScreenComposablesKt.RecordItem((VitalityRecord) this.value, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
