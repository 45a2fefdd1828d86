package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Calls waitForAdSdkReady again on the view model with itself. The callee's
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
        return this.viewModel.waitForAdSdkReady(this);
    }

}
