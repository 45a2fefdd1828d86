/*
 * Restart callback shared by several composables that take only a modifier. lambdaId picks which
 * one Compose redraws with the captured modifier and change mask. Id 0 draws the agent page
 * background, ids 1 and 2 draw title tags from the fuli sheets, and any id outside 0 to 5 draws
 * the withdraw broadcast ticker.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.CommentTaskBottomSheetKt;
import com.zq.zqbao.feature.fuli.FuliMoreWelfareBottomSheetKt;
import com.zq.zqbao.feature.fuli.FuliWithdrawScreenKt;

import kotlin.jvm.functions.Function2;

public final class UpdateChangedFlagsLambda implements Function2 {
    /**
     * Fixed at construction. Ids 0, 1 and 2 and the default branch each draw a different
     * composable.
     */
    public final int lambdaId;
    public final Modifier $modifier;
    public final int $$changed;

    public UpdateChangedFlagsLambda(Modifier modifier, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // In every branch, the flags passed by Compose are replaced by the recomputed captured
        // mask.
        int intValue = ((Integer) flagsArg).intValue();
        Modifier modifier = this.$modifier;
        Composer composer = (Composer) composerArg;
        switch (this.lambdaId) {
            case 0:
                // Setting the lowest bit forces the composable to recompose rather than skip, and
                // updateChangedFlags then adjusts the mask for this restart.
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgentScreensKt.AgentPageBackground(modifier, composer, intValue);
                break;
            case 1:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CommentTaskBottomSheetKt.TitleTag(modifier, composer, intValue);
                break;
            case 2:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuliMoreWelfareBottomSheetKt.MoreWelfareTitleTag(modifier, composer, intValue);
                break;
            case 3:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("showFuliBottomBar exists nowhere in the rewritten fuli screen");
            case 4:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("fuliPanel exists nowhere in the rewritten fuli screen");
            case 5:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("showSurpriseFlipCardNoNextRoundContent exists nowhere in the rewritten fuli screen");
            // Example: lambdaId 6 and lambdaId -1 both land here and draw WithdrawBroadcastTicker.
            default:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuliWithdrawScreenKt.WithdrawBroadcastTicker(modifier, composer, intValue);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
