package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Calls preSyncStepsBeforeRewardAd again on the view model with itself. The callee's
 * value is returned as it is, with no wrapping.
 */
public final class WalkerViewModelContinuation extends ContinuationImpl {
  public Object savedValue;
  public String savedText;
  public long savedTime;
  public Object result;
  public int label;
  public final WalkerViewModel viewModel;

  public WalkerViewModelContinuation(WalkerViewModel walkerViewModel, ContinuationImpl completion) {
    super(completion);
    this.viewModel = walkerViewModel;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.viewModel.preSyncStepsBeforeRewardAd(this);
    }

}
