/*
 * Continuation for EatViewModel.checkMultiplierContext. It keeps title across a suspension and on
 * resume calls the method again with a null first argument and itself.
 */
package com.zq.zqbao.feature.eat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** EatViewModel.checkMultiplierContext 挂起调用的续体。 */
public final class RefreshContinuation extends ContinuationImpl {

    /** 所属的视图模型 */
    public final EatViewModel owner;

    public String title;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public RefreshContinuation(EatViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkMultiplierContext(null, this);
    }

}
