/*
 * Resumes QuestionRepository.saveTwoauthConfig after a suspension. savedRepository and items keep
 * its values between steps.
 */
package com.zq.zqbao.feature.question;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuestionFetchContinuation extends ContinuationImpl {
    public QuestionRepository savedRepository;
    public List items;
    public Object result;
    public int label;
    public final QuestionRepository repository;

    public QuestionFetchContinuation(QuestionRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before the call. The call goes to the final repository field
        // with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveTwoauthConfig(null, this);
    }
}
