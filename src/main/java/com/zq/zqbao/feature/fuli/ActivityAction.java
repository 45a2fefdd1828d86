/*
 * Wraps a reservation click as a no-argument Kotlin function. Invoking it passes the captured
 * activity to FuliReserveViewModel.onReserveClick and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int $r8$classId;
    public final FuliReserveViewModel $viewModel;
    public final Activity $this_safeActivity;

    public ActivityAction(FuliReserveViewModel fuliReserveViewModel, Activity activity, int i2) {
        this.$r8$classId = i2;
        this.$viewModel = fuliReserveViewModel;
        this.$this_safeActivity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The 0 case and the default case make the same call, so every class id gives the same
        // result.
        switch (this.$r8$classId) {
            case 0:
                this.$viewModel.onReserveClick(this.$this_safeActivity);
                return Unit.INSTANCE;
            default:
                this.$viewModel.onReserveClick(this.$this_safeActivity);
                return Unit.INSTANCE;
        }
    }
}
