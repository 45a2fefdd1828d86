package com.zq.zqbao.feature.walker;

import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Calls sendStepsOverSocket again with a null first argument and itself. The callee's value is returned as
 * it is, with no Result wrapping.
 */
public final class WalkerPhaseContinuation extends ContinuationImpl {
  public WalkerRepository savedRepository;
  public WalkerStepSyncRequest report;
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
        return this.repository.sendStepsOverSocket(null, this);
    }

}
