/*
 * Resumes FuliViewModel.runAdFlow after a suspension. invokeSuspend records the result, marks
 * resultState and calls runAdFlow again with null, zero and false arguments and itself as the
 * continuation, so anything the call needs beyond those arguments must come from this object's
 * fields.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadTaskContinuation extends ContinuationImpl {
    public com.zq.zqbao.data.remote.model.FuliTaskItem taskState;
    public String taskKey;
    public FuliTaskItem retryCount;
    public Object savedObject;
    public int stepIndex;
    public int savedIndex;
    public int savedCount;
    public boolean pageIndex;
    public boolean isSubmitted;
    public boolean isVisible;
    public Object rawResult;
    public FuliViewModel viewModelRef;
    public int resultState;
    public final FuliViewModel viewModel;

    public LoadTaskContinuation(FuliViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.rawResult = $result;
        // Sets the sign bit and keeps the other bits: a resultState of 2 becomes -2147483646, and
        // a value that is already negative is unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return this.viewModel.runAdFlow(null, null, null, null, 0, null, 0, false, false, false, null, null, this);
    }
}
