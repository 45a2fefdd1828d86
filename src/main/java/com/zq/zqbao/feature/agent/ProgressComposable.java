/*
 * Captures the arguments of one IncomeMetric call and repeats that call with the composer passed
 * to invoke. Those arguments are a title, a double, a boolean, a callback, a nullable Integer and
 * a modifier.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressComposable implements Function2 {
    public final int $$changed;
    public final int $$dirty;
    public final Function0 $amounts;
    public final boolean $availableMoney;
    /**
     * Declared as Integer, so it can hold null; it is forwarded to IncomeMetric without a check.
     */
    public final Integer $current;
    public final Modifier $modifier;
    public final double $progress;
    public final String $title;

    public ProgressComposable(String str, double d, boolean z, Function0 function0, Integer num, Modifier modifier, int i, int i2) {
        this.$title = str;
        this.$progress = d;
        this.$availableMoney = z;
        this.$amounts = function0;
        this.$current = num;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Only $$changed has its lowest bit set and goes through updateChangedFlags; $$dirty is
        // passed on as stored.
        AgentScreensKt.IncomeMetric(this.$title, this.$progress, this.$availableMoney, this.$amounts, this.$current, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty);
        return Unit.INSTANCE;
    }
}
