package com.zq.zqbao.feature.vip;

/**
 * Keeps fetchVipList's progress and view model across suspension points.
 */
public final class VipLevelContinuation extends O4.c_2 {
    public final VipLevelViewModel viewModel2;
    public int label;
    public Object result;
    public VipLevelViewModel viewModel;

    public VipLevelContinuation(VipLevelViewModel vipLevelViewModelImpl, O4.c_2 continuation) {
        super(continuation);
        this.viewModel2 = vipLevelViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // Passing this object back makes fetchVipList resume instead of starting a new fetch.
        return VipLevelViewModel.fetchVipList(this.viewModel2, this);
    }
}
