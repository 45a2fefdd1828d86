/*
 * Resumes QuestionRepository.updateBalance after a suspension. repository, firstValue, secondValue
 * and maxSpeed keep its values between steps.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadRewardContinuation extends ContinuationImpl {
    public QuestionRepository repository;
    public double firstValue;
    public double secondValue;
    public int maxSpeed;
    public Object result;
    public int label;
    public final QuestionRepository owner;

    public LoadRewardContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label first. The call goes to the final owner field, not the
        // mutable repository field, and its other arguments are all zero.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateBalance(0.0d, 0.0d, 0, this);
    }
}
