/*
 * Coroutine body that shares a bitmap through ShareImageUtil.shareBitmap, using the context it
 * captured and the key "agent_invite_share". invoke makes a fresh instance with create and returns
 * whatever invokeSuspend returns. The caller therefore receives shareBitmap's result directly
 * rather than Unit.
 */
package com.zq.zqbao.feature.agent;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import share.ShareImageUtil;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ShareInviteBitmapLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final Context $context;

    public ShareInviteBitmapLambda(Context context, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShareInviteBitmapLambda(this.$context, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the bodies that return Unit, this one passes the share result back to the caller.
        return ((ShareInviteBitmapLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, before any share is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        return ShareImageUtil.shareBitmap(this.$context, "agent_invite_share", this.$bitmap);
    }
}
