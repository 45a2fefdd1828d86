/*
 * Replays FieldTitle with the stored float and the changed mask, lowest bit set, whenever Compose
 * restarts that call.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackSpacerContent implements Function2 {
    /**
     * The only argument FieldTitle takes besides the composer and the mask.
     */
    public final float size;
    public final int changed;

    public FeedbackSpacerContent(float f, int i) {
        this.size = f;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        FeedbackScreensKt.FieldTitle(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
