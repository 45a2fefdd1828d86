/*
 * Continuation for EatViewModel.fetchPageOnce. It keeps the view model and key across a suspension
 * and on resume calls the method again with a null first argument.
 */
package com.zq.zqbao.feature.eat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** EatViewModel.fetchPageOnce 挂起调用的续体。 */
public final class WaitContinuation extends ContinuationImpl {

    /** 所属的视图模型 */
    public final EatViewModel owner;

    public EatViewModel viewModel;

    public String key;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public WaitContinuation(EatViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPageOnce(null, this);
    }

}
