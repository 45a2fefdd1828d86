/*
 * Compose restart callback for the coin-reward overlay: it keeps the effect, dismiss callback,
 * modifier and change mask, and when Compose invokes it with a Composer it calls
 * AnswerCoinRewardEffectOverlay again with those same values.
 */
package com.zq.zqbao.feature.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnswerCoinRewardEffectContent implements Function2 {
    /**
     * Selects a switch branch; both branches make the same call, so any value gives the same
     * result.
     */
    public final int which;
    public final AnswerCoinRewardEffect effect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * Change mask from the original call, reused on each rerun.
     */
    public final int changed;

    public AnswerCoinRewardEffectContent(AnswerCoinRewardEffect effect, Function0 onDismiss, Modifier modifier, int changed, int which) {
        this.which = which;
        this.effect = effect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int which = this.which;
        // The second argument is not read.
        Composer composer = (Composer) p1;
        switch (which) {
            case 0:
                {
                    // Setting the low bit of the change mask makes the rerun execute rather than
                    // skip.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AnswerCoinRewardEffect2Kt.AnswerCoinRewardEffectOverlay(effect, onDismiss, modifier, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AnswerCoinRewardEffect2Kt.AnswerCoinRewardEffectOverlay(effect, onDismiss, modifier, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
