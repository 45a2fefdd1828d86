/*
 * Holds the suspended state of WechatGroupRepository.checkStatus across suspensions. invokeSuspend
 * records the delivered result, sets the sign bit of label and re-enters checkStatus with this
 * object. A suspension marker is passed straight up. A finished value is boxed through
 * ComposeJava.resultBox.
 */
package com.zq.zqbao.feature.wechatgroup;

import app.compat.ComposeJava;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link WechatGroupRepository#checkStatus}. */
public final class CheckStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WechatGroupRepository owner;

    public CheckStatusContinuation(WechatGroupRepository wechatGroupRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wechatGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The repository method reads the resumed value from this field when it continues.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object checkStatus = this.owner.checkStatus(this);
        // The identity check against COROUTINE_SUSPENDED keeps suspension distinct from any real
        // value, so only real values are boxed.
        return checkStatus == CoroutineSingletons.COROUTINE_SUSPENDED ? checkStatus : ComposeJava.resultBox(checkStatus);
    }
}
