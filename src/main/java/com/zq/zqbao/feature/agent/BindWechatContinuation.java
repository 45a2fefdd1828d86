/*
 * Continuation object for AgentWalletRepository.bindWechat. It holds the resumed result in L$0 and
 * the state in label, and when resumed it calls bindWechat again with itself so the suspended call
 * can continue.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BindWechatContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public BindWechatContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting the sign bit follows the Kotlin coroutine convention that marks this
        // continuation as being resumed rather than started as a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object bindWechat = this.this$0.bindWechat(null, this);
        // A finished value is boxed as a Result; COROUTINE_SUSPENDED is returned as is.
        return bindWechat == CoroutineSingletons.COROUTINE_SUSPENDED ? bindWechat : app.compat.ComposeJava.resultBox(bindWechat);
    }
}
