/*
 * Continuation for EatRepository.fetchEatPage. On resume it stores the result and calls that
 * method again with itself as its only argument.
 */
package com.zq.zqbao.feature.eat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** EatRepository.fetchEatPage 挂起调用的续体。 */
public final class SecondCallContinuation extends ContinuationImpl {

    /** 仓库 */
    public final EatRepository repository;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public SecondCallContinuation(EatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        Object returned = this.repository.fetchEatPage(this);
        return returned;
    }

}
