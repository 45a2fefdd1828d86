package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest;

/**
 * Calls syncSteps again with a null request, false and itself. COROUTINE_SUSPENDED is returned as
 * it is; other outcomes are boxed as the Result they are.
 */
public final class WalkerStepSyncContinuation extends ContinuationImpl {
  public WalkerRepository savedRepository;
  public WalkerStepSyncRequest request;
  public Object result;
  public int label;
  public final WalkerRepository repository;

  public WalkerStepSyncContinuation(WalkerRepository walkerRepository, ContinuationImpl completion) {
    super(completion);
    this.repository = walkerRepository;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object outcome = this.repository.syncSteps(null, false, this);
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return app.compat.ComposeJava.resultBox(outcome);
    }

}
