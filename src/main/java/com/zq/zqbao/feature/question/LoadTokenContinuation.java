/*
 * Resumes QuestionRepository.saveRealNameInfo after a suspension. repository, userId and identity
 * keep its values between steps.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadTokenContinuation extends ContinuationImpl {
    public QuestionRepository repository;
    public String userId;
    public String identity;
    public Object result;
    public int label;
    public final QuestionRepository owner;

    public LoadTokenContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label first. The call goes to the final owner field with null for
        // both strings.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveRealNameInfo(null, null, this);
    }
}
