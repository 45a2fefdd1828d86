/*
 * Replays one of two composable calls that share the same shape, three strings and a click
 * callback, as a Composer-and-int function. classId 0 renders NovelEmptyRoutePage and any other
 * value renders ExplainDialog. Both receive the stored fields in the same positional order.
 */
package com.app.feature.novel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int classId;
    public final int $$changed;
    public final String $description;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final String $subtitle;
    public final String $title;

    /**
     * The last int is classId and the one before it is the change bits. Both calls read the
     * strings positionally, so swapping two of them here would not fail but would show the wrong
     * text.
     */
    public ComposableInvoker(String str, String str2, String str3, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.classId = i2;
        this.$title = str;
        this.$subtitle = str2;
        this.$description = str3;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // ORs the low bit into the stored change bits and normalizes them before the call;
                // the incoming int is ignored.
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NovelScreensKt.NovelEmptyRoutePage(this.$title, this.$subtitle, this.$description, this.$onClick, composer, i);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgentScreensKt.ExplainDialog(this.$title, this.$subtitle, this.$description, this.$onClick, composer2, i);
                return Unit.INSTANCE;
        }
    }
}
