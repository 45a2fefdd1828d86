package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Calls waitForRewardReady again through the view model's accessor with itself. The accessor's
 * value is returned as it is.
 */
public final class WalkerViewModelDelayContinuation extends ContinuationImpl {
  public long savedDelay;
  public Object result;
  public int label;
  public final WalkerViewModel viewModel;

  public WalkerViewModelDelayContinuation(WalkerViewModel walkerViewModel, ContinuationImpl completion) {
    super(completion);
    this.viewModel = walkerViewModel;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return WalkerViewModel.access$waitForRewardReady(this.viewModel, this);
    }

}
