/*
 * Restarts one of two composables with the values it captured: mode 0 re-invokes HomeRewardEntries
 * and any other mode re-invokes WithdrawTopBar, each with the modifier, the two Function0
 * callbacks and the saved flags.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliWithdrawScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Function0 allCharactersLabel;
    public final Function0 detailLabel;
    /**
     * Holds the caller's changed flags, whatever the name; invoke passes these on rather than the
     * incoming int.
     */
    public final int histError;
    public final Modifier modifier;
    public final int mode;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument above is only type-checked, so null or a wrong type throws;
                // ORing 1 into the saved flags forces the restarted call to run instead of being
                // skipped.
                int s = RecomposeScopeImplKt.updateChangedFlags(this.histError | 1);
                NovelScreensKt.HomeRewardEntries(this.modifier, allCharactersLabel, detailLabel, composer, s);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int s2 = RecomposeScopeImplKt.updateChangedFlags(this.histError | 1);
                FuliWithdrawScreenKt.WithdrawTopBar(this.modifier, allCharactersLabel, detailLabel, composer2, s2);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ButtonLambda(Modifier $modifier, Function0 $allCharactersLabel, Function0 $detailLabel, int $histError, int mode) {
        this.mode = mode;
        this.modifier = $modifier;
        this.allCharactersLabel = $allCharactersLabel;
        this.detailLabel = $detailLabel;
        this.histError = $histError;
    }
}
