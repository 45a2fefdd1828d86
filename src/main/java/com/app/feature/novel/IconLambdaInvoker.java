/*
 * Replays one of two composable calls with a Composer and an int, picking the call from classId,
 * which each constructor fixes. Both call shapes share the same fields. $icon and
 * $contentDescription hold different types depending on the constructor and are cast back in
 * invoke.
 */
package com.app.feature.novel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambdaInvoker implements Function2 {
    public final int classId;
    public final int $$changed;
    /**
     * Holds a String for classId 0, but a ComposableLambda, passed on as Function2 content, for
     * classId 1.
     */
    public final Object $contentDescription;
    public final boolean $enabled;
    /**
     * Holds an ImageVector for classId 0 and a FoodMetrics for classId 1.
     */
    public final Object $icon;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final long $tint;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is unboxed and ignored.
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("NovelScreensKt.ToolButton(ImageVector, String, Function0, long, boolean)");
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The argument order differs from the field order: metrics, long, boolean,
                // callback, then the composable content, matching the second constructor.
                FoodScreenKt.SwipeDeleteRecordItem((FoodMetrics) this.$icon, this.$tint, this.$enabled, this.$onClick, (Function2) this.$contentDescription, composer2, i);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets classId 0; the String description lands in the Object slot.
     */
    public IconLambdaInvoker(ImageVector imageVector, String str, kotlin.jvm.functions.Function0 function0, long j, boolean z, int i) {
        this.classId = 0;
        this.$icon = imageVector;
        this.$contentDescription = str;
        this.$onClick = function0;
        this.$tint = j;
        this.$enabled = z;
        this.$$changed = i;
    }

    /**
     * Sets classId 1 and reuses the icon and description slots for FoodMetrics and the composable
     * content.
     */
    public IconLambdaInvoker(FoodMetrics foodMetrics, long j, boolean z, kotlin.jvm.functions.Function0 function0, ComposableLambda composableLambda, int i) {
        this.classId = 1;
        this.$icon = foodMetrics;
        this.$tint = j;
        this.$enabled = z;
        this.$onClick = function0;
        this.$contentDescription = composableLambda;
        this.$$changed = i;
    }
}
