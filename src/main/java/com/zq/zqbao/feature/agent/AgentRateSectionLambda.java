/*
 * Holds the arguments of one PromotionAmountButton call so Compose can run that button again when
 * its recompose scope is invalidated. invoke receives the Composer and an Integer and redraws the
 * button with the stored amount, selection, modifier and click handler.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgentRateSectionLambda implements Function2 {
    public final double amount;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;

    public AgentRateSectionLambda(double d, boolean z, Modifier modifier, Function0 function0, int i) {
        this.amount = d;
        this.selected = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 of the saved flags forces the restarted call to recompose instead of
        // skipping. The Integer argument is only cast; its value is not used.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        Function0 function0 = this.onClick;
        AgentScreensKt.PromotionAmountButton(this.amount, this.selected, modifier, function0, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
