/*
 * Stores all arguments of one SearchInputBar call and replays that call with the Composer passed
 * to invoke. These are the metrics, label, current text, loading and saving flags, and the change,
 * search and reset callbacks. The boxed Integer argument must be non-null because it is
 * dereferenced.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FoodFieldCompose implements Function2 {
    public final FoodMetrics d;
    public final String label;
    public final String value;
    public final boolean loading;
    public final Function1 onChange;
    public final Function0 onSearch;
    public final Function0 onReset;
    public final boolean saving;
    /**
     * First changed mask. Only this one gets its lowest bit set on replay.
     */
    public final int $$changed;
    /**
     * Second changed mask, for the parameters beyond the first mask's range. It is passed through
     * exactly as stored.
     */
    public final int $$changed1;

    public FoodFieldCompose(FoodMetrics d, String label, String value, boolean loading, Function1 onChange, Function0 onSearch, Function0 onReset, boolean saving, int changed, int changed1) {
        this.d = d;
        this.label = label;
        this.value = value;
        this.loading = loading;
        this.onChange = onChange;
        this.onSearch = onSearch;
        this.onReset = onReset;
        this.saving = saving;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 0b1000 becomes 0b1001 before updateChangedFlags. $$changed1 is
        // left untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        FoodScreenKt.SearchInputBar(d, label, value, loading, onChange, onSearch, onReset, saving, composer, updateChangedFlags, $$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
