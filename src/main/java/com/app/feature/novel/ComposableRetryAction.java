/*
 * A Composer-and-Integer callback that redraws a composable with captured arguments, one body per
 * $r8$classId. For every id other than 0 and 1 it calls VitalityInfoDialog with the retrying flag,
 * the onRetry callback and an updated $$changed mask, then returns Unit.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliScreenKt;

import app.ui.components.VitalityInfoDialogKtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableRetryAction implements Function2 {
    public final int $r8$classId;
    public final Function0 onRetry;
    public final boolean retrying;
    /**
     * Change mask handed back to the composable on each redraw, after the flag update below.
     */
    public final int $$changed;

    public ComposableRetryAction(Function0 function0, boolean bl, int n) {
        // This constructor always yields id 0, while the other one takes the id as its last
        // argument.
        this.$r8$classId = 0;
        this.onRetry = function0;
        this.retrying = bl;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.$r8$classId;
        Composer composer = (Composer) object;
        Integer integer = (Integer) object2;
        switch (n) {
            case 0: {
                integer.getClass();
                throw new UnsupportedOperationException("NovelScreensKt.emptyBookshelf(Function0, boolean)");
            }
            case 1: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean retrying = this.retrying;
                throw new UnsupportedOperationException("FuliScreenKt.StreakRewardCell(Function0, boolean)");
            }
            case 2: {
                integer.intValue();
                // ORing in 1 sets the lowest bit of the mask, which Compose reads as a forced
                // call, before updateChangedFlags prepares the mask for the restarted call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean retrying = this.retrying;
                VitalityInfoDialogKtKt.VitalityInfoDialog(retrying, this.onRetry, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // Same body as id 2, so ids from 3 upward and negative ids also show
                // VitalityInfoDialog.
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean retrying = this.retrying;
                VitalityInfoDialogKtKt.VitalityInfoDialog(retrying, this.onRetry, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Unlike the first constructor, this one takes the flag before the callback and the id last.
     */
    public ComposableRetryAction(boolean bl, Function0 function0, int n, int n2) {
        this.$r8$classId = n2;
        this.retrying = bl;
        this.onRetry = function0;
        this.$$changed = n;
    }
}
