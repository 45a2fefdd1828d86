/*
 * Suspended state for VipLevelViewModel.fetchVipList. invokeSuspend saves the resumed value and
 * flags the resume in label. It then calls fetchVipList again with this object, which keeps the
 * view model and label between suspensions.
 */
package com.zq.zqbao.feature.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VipLevelContinuation extends ContinuationImpl {
    public final VipLevelViewModel viewModel2;
    public int label;
    public Object result;
    public VipLevelViewModel viewModel;

    public VipLevelContinuation(VipLevelViewModel vipLevelViewModelImpl, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel2 = vipLevelViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel2.fetchVipList(this);
    }
}
