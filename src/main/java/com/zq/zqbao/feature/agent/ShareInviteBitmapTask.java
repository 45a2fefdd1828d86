/*
 * Coroutine body that shares the captured bitmap through ShareImageUtil.shareBitmap, using the
 * captured context and the key "agent_invite_share". invoke builds a new instance for each call.
 * The share result becomes the coroutine's value.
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

public final class ShareInviteBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final Context $context;

    public ShareInviteBitmapTask(Context context, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance, so the captured context and bitmap are shared while
        // continuation state is not.
        return new ShareInviteBitmapTask(this.$context, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShareInviteBitmapTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resumption, so shareBitmap is not called in that case.
        kotlin.ResultKt.throwOnFailure(result);
        return ShareImageUtil.shareBitmap(this.$context, "agent_invite_share", this.$bitmap);
    }
}
