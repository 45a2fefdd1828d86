/*
 * Continuation for AgentWalletRepository.loginWechat. It keeps the resumed value in L$0 and, on
 * resumption, calls loginWechat with itself so the suspended login can continue.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoginWechatContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public LoginWechatContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // The sign bit on label follows Kotlin's coroutine convention for marking a resumption
        // rather than a first call.
        this.label |= Integer.MIN_VALUE;
        Object loginWechat = this.this$0.loginWechat(null, this);
        // A finished value is boxed as a Result; COROUTINE_SUSPENDED is returned as is.
        return loginWechat == CoroutineSingletons.COROUTINE_SUSPENDED ? loginWechat : app.compat.ComposeJava.resultBox(loginWechat);
    }
}
