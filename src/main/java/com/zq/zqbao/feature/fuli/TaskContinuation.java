package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of FuliViewModel.showTaskInterstitial between resumptions; the fields
 * keep its locals.
 */
public final class TaskContinuation extends ContinuationImpl {
    public FuliViewModel L$0;
    public FuliTaskItem L$1;
    public Object L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public int I$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final FuliViewModel this$0;

    public TaskContinuation(FuliViewModel fuliViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells showTaskInterstitial to resume with this object instead of
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showTaskInterstitial(null, null, null, this);
    }
}
