package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


/**
 * Calls startWalkerCounting again with itself. COROUTINE_SUSPENDED is passed up unchanged. Any
 * other outcome is boxed as the Result it is.
 */
public final class WalkerStepQueryContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final WalkerRepository repository;

  public WalkerStepQueryContinuation(WalkerRepository walkerRepository, ContinuationImpl completion) {
    super(completion);
    this.repository = walkerRepository;
  }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        Object outcome = this.repository.startWalkerCounting(this);
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return app.compat.ComposeJava.resultBox(outcome);
    }

}
