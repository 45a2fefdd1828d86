/*
 * Navigation action whose classId picks the target. Ids 0 and 1 report a navigation name, set the
 * shared screenState to "Main" and reload the page. Id 2 reports event 10032 with source
 * lucky_wheel and sets "LuckyPrize". Any other id reports LuckyPrize and sets "LuckyWheel".
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class FuliCountLambda implements Function0 {
    public final int classId;
    public final FuliViewModel viewModel;
    public final MutableState screenState;

    public FuliCountLambda(FuliViewModel fuliViewModel, MutableState screenState, int i) {
        this.classId = i;
        this.viewModel = fuliViewModel;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        kotlin.Unit u = kotlin.Unit.INSTANCE;
        MutableState screenState = this.screenState;
        FuliViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                viewModel.reportNavigation("RedbagRain");
                screenState.setValue("Main");
                viewModel.loadPage();
                return u;
            case 1:
                viewModel.reportNavigation("LuckyWheel");
                screenState.setValue("Main");
                viewModel.loadPage();
                return u;
            case 2:
                // Unlike the other branches, this one uses reportEvent rather than
                // reportNavigation and does not reload the page.
                viewModel.reportEvent(10032, "source=lucky_wheel");
                screenState.setValue("LuckyPrize");
                return u;
            default:
                viewModel.reportNavigation("LuckyPrize");
                screenState.setValue("LuckyWheel");
                return u;
        }
    }
}
