package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


/**
 * Calls uploadSteps again with null and itself. COROUTINE_SUSPENDED passes through as it is. Any
 * other outcome is boxed as the Result it is.
 */
public final class WalkerStepRepoContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final WalkerRepository repository;

  public WalkerStepRepoContinuation(WalkerRepository walkerRepository, ContinuationImpl completion) {
    super(completion);
    this.repository = walkerRepository;
  }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        Object outcome = this.repository.uploadSteps(null, this);
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return app.compat.ComposeJava.resultBox(outcome);
    }

}
