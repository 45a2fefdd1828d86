package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Calls sendSteps again with a null first argument and itself. The callee's value is returned as
 * it is, with no Result wrapping.
 */
public final class WalkerPhaseContinuation extends ContinuationImpl {
  public WalkerRepository savedRepository;
  public WalkerStepReport report;
  public Object result;
  public int label;
  public final WalkerRepository repository;

  public WalkerPhaseContinuation(WalkerRepository walkerRepository, ContinuationImpl completion) {
    super(completion);
    this.repository = walkerRepository;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.repository.sendSteps(null, this);
    }

}
