package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Calls syncPreRewardSteps again through the view model's accessor with itself. The accessor's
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
        return WalkerViewModel.access$syncPreRewardSteps(this.viewModel, this);
    }

}
