/*
 * Resumption state for WalkerRepository.bindWechat. On resume it calls that method again, returns
 * the suspended marker untouched, and otherwise returns the finished value after passing it
 * through ComposeJava.resultBox.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalkerLoadStepsContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final WalkerRepository outer;

    public WalkerLoadStepsContinuation(WalkerRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object bindWechat = outer.bindWechat(null, null, this);
        // The marker is returned unwrapped, so the caller suspends rather than receiving it boxed
        // as a value.
        if (bindWechat == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return bindWechat;
        }
        return app.compat.ComposeJava.resultBox(bindWechat);
    }
}
