/*
 * Holds the saved user, the last result and the label for the view model's syncLocalUser suspend
 * function across suspensions. On resume it re-enters syncLocalUser, passing itself as the
 * continuation.
 */
package com.zalratec.app.feature.main;

import com.zq.zqbao.data.local.db.entity.UserEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserLoadContinuation extends ContinuationImpl {
    public UserEntity user;
    public Object result;
    public int label;
    public final MainViewModel viewModel;

    public UserLoadContinuation(MainViewModel mainViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = mainViewModel;
    }

    // Stores the result, flags the resume and re-enters the suspend function
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, so for example 1 becomes 0x80000001, while the lower bits
        // are kept.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.syncLocalUser(null, this);
    }
}
