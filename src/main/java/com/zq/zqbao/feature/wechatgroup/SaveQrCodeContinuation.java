package com.zq.zqbao.feature.wechatgroup;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link SaveQrCodeCoroutineKt#saveQrCode}. */
public final class SaveQrCodeContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption. Null arguments are passed on every resume, and
        // context is held in this state.
        this.label |= Integer.MIN_VALUE;
        return SaveQrCodeCoroutineKt.saveQrCode(null, null, this);
    }

    public SaveQrCodeContinuation(Continuation continuation) {
        super(continuation);
    }
}
