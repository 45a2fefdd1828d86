/*
 * Restart lambda shared by five composables that each take two strings. Mode picks which one runs,
 * and it receives arg1 then arg2, the composer and an updated changed mask. Mode 0 runs
 * DetailMetric, 1 runs WalletMetricCell, 2 runs RecipeTopImage and 3 runs AccountBalanceCard. Any
 * other value, such as 4 or -1, falls through to WithdrawHeaderSummary.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.caipu.CaipuRecipeDetailKt;
import com.zq.zqbao.feature.fuli.FuliAccountDetailUiKt;
import com.zq.zqbao.feature.fuli.FuliWithdrawScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentRouter implements Function2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ String arg1;
    public final /* synthetic */ String arg2;
    public final /* synthetic */ int changedFlags;

    /**
     * Parameter order differs from field order: the first int is the changed mask and the second
     * is the mode. Passing them the other way round would select the wrong composable.
     */
    public /* synthetic */ ScreenContentRouter(int n, int n2, String string, String string2) {
        this.mode = n2;
        this.arg1 = string;
        this.arg2 = string2;
        this.changedFlags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.mode;
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        switch (n) {
            case 0: {
                // Every branch ORs bit 0 into the mask before updateChangedFlags, the same step
                // for all five targets.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenPartsKt.DetailMetric(this.arg1, this.arg2, composer, n2);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AgentScreensKt.WalletMetricCell(this.arg1, this.arg2, composer, n3);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int n4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CaipuRecipeDetailKt.RecipeTopImage(this.arg1, this.arg2, composer, n4);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int n5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuliAccountDetailUiKt.AccountBalanceCard(this.arg1, this.arg2, composer, n5);
                return kotlin.Unit.INSTANCE;
            }
        }
        int n6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FuliWithdrawScreenKt.WithdrawHeaderSummary(this.arg1, this.arg2, composer, n6);
        return kotlin.Unit.INSTANCE;
    }
}
