/*
 * Coroutine effect that syncs background music with a Boolean playing state: each run reads the
 * state once and, through sendMusicAction, sends the START action string when it is true or the
 * STOP action string when it is false.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * 控制背景音乐
 */
public final class MediaServiceEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final QuestionViewModel viewModel;
    public final State isPlayingState;

    public MediaServiceEffect(QuestionViewModel viewModel, State isPlayingState, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MediaServiceEffect(viewModel, isPlayingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call makes a copy bound to the new continuation and runs it at once; the first
        // argument is unused.
        MediaServiceEffect effect = (MediaServiceEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // 按播放状态启动或停止背景音乐
        if ((Boolean) isPlayingState.getValue()) {
            viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_START");
        } else {
            viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_STOP");
        }
        return Unit.INSTANCE;
    } 

}
