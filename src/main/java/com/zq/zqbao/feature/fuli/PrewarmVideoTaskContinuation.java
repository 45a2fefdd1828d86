package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps a suspended prewarmVideoTask call alive across resumes. L$0 holds a String that must
 * survive the suspension.
 */
public final class PrewarmVideoTaskContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final FuliViewModel this$0;

    public PrewarmVideoTaskContinuation(FuliViewModel fuliViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so prewarmVideoTask reuses this object and ignores its null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return FuliViewModel.prewarmVideoTask(this.this$0, null, null, this);
    }
}
