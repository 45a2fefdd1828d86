/*
 * Restart callback for the IncomeSectionCard composable. It holds the section, the progress colour
 * and fraction, the selection flag, the click handler, the change mask and the defaults mask. When
 * Compose invokes it with a composer, it calls IncomeSectionCard again with those same values so
 * the card can be redrawn on its own.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.AgentIncomeSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IncomeSectionComposable implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final AgentIncomeSection $section;
    public final boolean $selected;
    public final Function0 $onClick;
    /**
     * Being a boxed Integer, this may be null, and it is passed to the card as is.
     */
    public final Integer $progressColor;
    public final float $progressFraction;

    public IncomeSectionComposable(AgentIncomeSection section, Integer progressColor, float progressFraction, boolean selected, Function0 onClick, int changed, int defaults) {
        this.$section = section;
        this.$progressColor = progressColor;
        this.$progressFraction = progressFraction;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // This value is overwritten three lines down, so the flags Compose passes in have no
        // effect.
        int intValue = ((Integer) flagsArg).intValue();
        AgentIncomeSection agentIncomeSection = this.$section;
        Function0 onClick = this.$onClick;
        // The lowest bit forces the card to recompose rather than skip, and updateChangedFlags
        // adapts the captured mask for this restart.
        intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The defaults mask is forwarded unchanged, so parameters that took their defaults on the
        // first call keep doing so.
        int defaults = this.$$default;
        AgentScreensKt.IncomeSectionCard(agentIncomeSection, this.$progressColor, this.$progressFraction, this.$selected, onClick, composer, intValue, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
