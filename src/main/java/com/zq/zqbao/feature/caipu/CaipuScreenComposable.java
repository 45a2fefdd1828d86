/*
 * Restart body for CaipuCategoryListScreen. It holds every argument of one call and replays that
 * call when invoked: a modifier, a Long id, the query text, an expanded flag, three callbacks and
 * the list view model.
 */
package com.zq.zqbao.feature.caipu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CaipuScreenComposable implements Function2 {
    public final boolean $expanded;
    public final Function0 $onClear;
    public final Function0 $onSearch;
    public final Function1 $onQueryChange;
    public final Modifier.Companion $modifier;
    public final String $query;
    public final Long $recipeId;
    public final CaipuListViewModel $state;
    public final int $$changed;

    /**
     * The constructor takes its arguments in the same order the screen call passes them, with the
     * changed mask last.
     */
    public CaipuScreenComposable(Modifier.Companion modifier, Long l, String str, boolean z, Function0 function0, Function0 function02, Function1 function1, CaipuListViewModel caipuListViewModel, int i) {
        this.$modifier = modifier;
        this.$recipeId = l;
        this.$query = str;
        this.$expanded = z;
        this.$onSearch = function0;
        this.$onClear = function02;
        this.$onQueryChange = function1;
        this.$state = caipuListViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier.Companion modifier = this.$modifier;
        Long l = this.$recipeId;
        String str = this.$query;
        Function1 function1 = this.$onQueryChange;
        CaipuListViewModel caipuListViewModel = this.$state;
        // Bit 0 is set on the captured mask before updateChangedFlags, so 0 becomes 1. The
        // trailing 0 goes through as a separate final int.
        CaipuCategoryListScreenKt.CaipuCategoryListScreen(modifier, l, str, this.$expanded, this.$onSearch, this.$onClear, function1, caipuListViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
