/*
 * Continuation for EatViewModel.awaitSocketReady. delayMillis is kept here so that the delay is
 * still at hand when invokeSuspend calls the method again.
 */
package com.zq.zqbao.feature.eat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** EatViewModel.awaitSocketReady 挂起调用的续体。 */
public final class DelayContinuation extends ContinuationImpl {

    /** 所属的视图模型 */
    public final EatViewModel owner;

    public long delayMillis;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public DelayContinuation(EatViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitSocketReady(this.delayMillis, this);
    }

}
