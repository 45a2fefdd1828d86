/*
 * Restart body for SearchResultList. It keeps the overlay flag, keyword, tag list, tag-click
 * callback and changed mask of one call, and replays that call when invoked.
 */
package com.zq.zqbao.feature.caipu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CaipuTagListComposable implements Function2 {
    // Variant id of this shared lambda class; every variant renders the same list.
    public final int kind;
    public final boolean $overlayVisible;
    public final String $keyword;
    public final List $tags;
    public final Function1 $onTagClick;
    public final int $$changed;

    public CaipuTagListComposable(boolean z, String str, List list, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.$overlayVisible = z;
        this.$keyword = str;
        this.$tags = list;
        this.$onTagClick = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The Composer's int argument is dropped. The captured mask is passed with bit 0 set, so 2
        // becomes 3.
        CaipuSearchScreenKt.SearchResultList(this.$overlayVisible, this.$keyword, this.$tags, this.$onTagClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
