/*
 * Continuation for EatRepository.sendMultiplierContext. On resume it records the result and calls
 * that method again with itself, passing null as the method's first argument.
 */
package com.zq.zqbao.feature.eat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** EatRepository.sendMultiplierContext 挂起调用的续体。 */
public final class FourthCallContinuation extends ContinuationImpl {

    /** 仓库 */
    public final EatRepository repository;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public FourthCallContinuation(EatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered call it is a resumption.
        this.label |= Integer.MIN_VALUE;
        Object returned = this.repository.sendMultiplierContext(null, this);
        return returned;
    }

}
