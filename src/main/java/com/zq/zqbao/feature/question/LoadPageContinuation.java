/*
 * Resumes QuestionRepository.getWithdrawRecords after a suspension. It stores the incoming result
 * and passes itself back.
 */
package com.zq.zqbao.feature.question;


import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final QuestionRepository repository;

    public LoadPageContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which marks this as a resumption. Both
        // int arguments are 0, and the return value, which may be COROUTINE_SUSPENDED, passes
        // straight through.
        this.label |= Integer.MIN_VALUE;
        Object withdrawRecords = this.repository.getWithdrawRecords(0, 0, this);
        // The repository already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return withdrawRecords;
    }
}
