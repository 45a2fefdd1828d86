/*
 * Keeps the state QuestionRepository.syncAppConfig needs across a suspension, and resumes that
 * function when the coroutine continues. savedObject, config, appKey, savedValue and savedIndex
 * hold the values it keeps between steps. label records which step it reached.
 */
package com.zq.zqbao.feature.question;


import com.zq.zqbao.data.remote.model.AppInitConfigResponse;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppInitConfigContinuation extends ContinuationImpl {
    public Object savedObject;
    public AppInitConfigResponse config;
    public String appKey;
    public double savedValue;
    public int savedIndex;
    public Object result;
    public int label;
    public final QuestionRepository repository;

    public AppInitConfigContinuation(QuestionRepository questionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = questionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering syncAppConfig with this object. The sign
        // bit is what marks the call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object syncAppConfig = this.repository.syncAppConfig(this);
        // The repository already answers a boxed Result (or COROUTINE_SUSPENDED), so it passes through.
        return syncAppConfig;
    }
}
