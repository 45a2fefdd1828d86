/*
 * Restart lambda for a composable that takes a list and a callback. Given a Composer, it
 * re-invokes the composable chosen by variant with the captured list, callback and change flags,
 * and it ignores its integer argument.
 */
package com.app.feature.novel;

public final class ComposableContentAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable is invoked
    public final int variant;
    public final java.util.List items;
    public final kotlin.jvm.functions.Function1 callback;
    public final int changedFlags;

    /**
     * Parameter order is change flags first, then variant, then the list and the callback.
     */
    public ComposableContentAdapter(int i, int i2, java.util.List list, kotlin.jvm.functions.Function1 function1) {
        this.variant = i2;
        this.items = list;
        this.callback = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changedFlags;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The captured flags get their lowest bit set and pass through updateChangedFlags
                // before they reach the composable; variant 2 does the same.
                com.app.feature.novel.SearchTagRankCardKt.SearchTagRankCard(this.items, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                throw new UnsupportedOperationException("NovelScreensKt.SearchKeywordFlow(List, Function1)");
            case 2:
                com.zq.zqbao.feature.fuli.FuliRedbagRainScreenKt.RedbagHitEffectLayer(this.items, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("FuliScreenKt.nonMemberQuickActionRow(List, Function1)");
        }
    }
}
