/*
 * Resumes QuestionRepository.getQuestionTypes after a suspension. It stores the incoming result
 * and passes itself back as the continuation.
 */
package com.zq.zqbao.feature.question;


import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final QuestionRepository repository;

    public LoadCountContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which marks the call as a resumption
        // rather than a fresh request. Whatever getQuestionTypes returns passes straight to the
        // caller.
        this.label |= Integer.MIN_VALUE;
        Object questionTypes = this.repository.getQuestionTypes(this);
        // The repository already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return questionTypes;
    }
}
