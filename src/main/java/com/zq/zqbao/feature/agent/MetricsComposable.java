/*
 * Holds three doubles and a changed mask, and repeats the EarningsHeroCard call with them whenever
 * invoke gets a composer.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetricsComposable implements Function2 {
    public final int $changed;
    public final double $metrics;
    public final double $profile;
    public final double $stats;

    /**
     * The doubles arrive as d, d2, d3 and reach EarningsHeroCard in that same order through
     * $stats, $metrics and $profile.
     */
    public MetricsComposable(double d, double d2, double d3, int i) {
        this.$stats = d;
        this.$metrics = d2;
        this.$profile = d3;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AgentScreensKt.EarningsHeroCard(this.$stats, this.$metrics, this.$profile, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
