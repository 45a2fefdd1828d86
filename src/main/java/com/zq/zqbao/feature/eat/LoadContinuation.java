/*
 * Continuation for EatViewModel.runMakeupRefreshLoop. Its fields keep the loop's view model, ids,
 * paging values and step across suspensions, and on resume it calls the method again with null for
 * both of its arguments.
 */
package com.zq.zqbao.feature.eat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** EatViewModel.runMakeupRefreshLoop 挂起调用的续体。 */
public final class LoadContinuation extends ContinuationImpl {

    /** 所属的视图模型 */
    public final EatViewModel owner;

    public EatViewModel viewModel;

    public String categoryId;

    public String query;

    public int page;

    public int pageSize;

    public int step;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public LoadContinuation(EatViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runMakeupRefreshLoop(null, null, this);
    }

}
