/*
 * Continuation that holds the resume state for the suspending
 * AgentWalletRepository.authorizeAlipay call. When resumed, it stores the incoming result, marks
 * label, and re-enters authorizeAlipay with itself as the continuation. COROUTINE_SUSPENDED is
 * returned unchanged; any other value is passed through ComposeJava.resultBox.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AgentWalletRepository repository;

    public AgentSuspendContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention that tells the
        // re-entered function it is resuming this existing continuation rather than starting a new
        // call.
        this.label |= Integer.MIN_VALUE;
        Object objAuthorizeAlipay = this.repository.authorizeAlipay(null, null, this);
        // COROUTINE_SUSPENDED must be returned as it is so the caller knows the call is still
        // pending.
        return objAuthorizeAlipay == CoroutineSingletons.COROUTINE_SUSPENDED ? objAuthorizeAlipay : app.compat.ComposeJava.resultBox(objAuthorizeAlipay);
    }
}
