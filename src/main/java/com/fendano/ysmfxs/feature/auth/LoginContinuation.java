/*
 * Saves the suspended state of AuthViewModel.onLoginSuccess and, on resume, re-enters it with this
 * object as the continuation after flagging label's top bit.
 */
package com.fendano.ysmfxs.feature.auth;

import com.zq.zqbao.data.remote.model.TrackResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    /**
     * Slots where the suspended call can keep its view model, response and token across a
     * suspension point.
     */
    public AuthViewModel savedViewModel;
    public TrackResponse savedResponse;
    public String savedToken;
    public Object result;
    public int label;
    public final AuthViewModel viewModel;

    public LoginContinuation(AuthViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return viewModel.onLoginSuccess(null, null, this);
    }
}
