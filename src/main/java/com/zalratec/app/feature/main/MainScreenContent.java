/*
 * Replays one call to MainTabsKt.FuliPopupHost with the values captured at construction and the
 * Composer passed to invoke. It forwards the saved changed mask with bit 0 set and ignores the int
 * second argument. The constructor also takes a FuliViewModel and keeps it in config2, but invoke
 * does not pass it on.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.fuli.RewardQueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {
    public final int position;
    public final boolean active;
    public final boolean enabled;
    public final MainViewModel config;
    public final FuliViewModel config2;
    /**
     * Despite its name, this holds the RewardQueueManager and is passed as the fifth argument to
     * FuliPopupHost.
     */
    public final RewardQueueManager viewModel;
    public final int value;

    public MainScreenContent(int i, boolean z, boolean z2, MainViewModel mainViewModel, FuliViewModel fuliViewModel, RewardQueueManager rewardQueueManager, int i2) {
        this.position = i;
        this.active = z;
        this.enabled = z2;
        this.config = mainViewModel;
        this.config2 = fuliViewModel;
        this.viewModel = rewardQueueManager;
        this.value = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a saved value of 4 is passed as updateChangedFlags(5).
        int iIntValue = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
        // The arguments are position, active, enabled, the MainViewModel, then the reward queue.
        // Their order must match FuliPopupHost's parameter order.
        MainTabsKt.FuliPopupHost(this.position, this.active, this.enabled, this.config, this.viewModel, composer, iIntValue);
        return Unit.INSTANCE;
    }
}
