/*
 * Continuation for AgentWalletRepository.syncWechatWithdrawStatus. The resumed result is stored in
 * L$0, then syncWechatWithdrawStatus is called with this object so the paused status sync can
 * carry on.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SyncWechatWithdrawStatusContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AgentWalletRepository this$0;

    public SyncWechatWithdrawStatusContinuation(AgentWalletRepository agentWalletRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = agentWalletRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Under Kotlin's coroutine convention the top bit of label marks a resumption, while the
        // lower bits keep the state.
        this.label |= Integer.MIN_VALUE;
        Object syncWechatWithdrawStatus = this.this$0.syncWechatWithdrawStatus(0, this);
        // A finished value is boxed as a Result, while COROUTINE_SUSPENDED passes
        // through unwrapped.
        return syncWechatWithdrawStatus == CoroutineSingletons.COROUTINE_SUSPENDED ? syncWechatWithdrawStatus : app.compat.ComposeJava.resultBox(syncWechatWithdrawStatus);
    }
}
