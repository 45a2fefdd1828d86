/*
 * Resumes QuestionRepository.getLocalUser after a suspension. It stores the incoming result in
 * result.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final QuestionRepository repository;

    public LoadStateContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which marks the call as a resumption
        // rather than a fresh request.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLocalUser(this);
    }
}
