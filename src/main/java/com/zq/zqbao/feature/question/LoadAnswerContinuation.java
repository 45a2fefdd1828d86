/*
 * Resumes QuestionRepository.verifyTwoauth after a suspension. code and savedObject keep its
 * values between steps.
 */
package com.zq.zqbao.feature.question;


import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAnswerContinuation extends ContinuationImpl {
    public Object savedObject;
    public String code;
    public Object result;
    public int label;
    public final QuestionRepository repository;

    public LoadAnswerContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that the call on the next line counts as a resumption of
        // this continuation. All three other arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        Object verifyTwoauth = this.repository.verifyTwoauth(null, null, null, this);
        // The repository already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return verifyTwoauth;
    }
}
