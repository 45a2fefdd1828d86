package com.zq.zqbao.feature.question;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * 控制背景音乐
 */
public final class MediaServiceEffect extends O4.i implements Function2 {

    public final HomeViewModel viewModel;
    public final State isPlayingState;

    public MediaServiceEffect(HomeViewModel viewModel, State isPlayingState, M4.f completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new MediaServiceEffect(viewModel, isPlayingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MediaServiceEffect effect = (MediaServiceEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * The state must hold a non-null Boolean, since null throws on unboxing before any action is
     * sent.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);
        // 按播放状态启动或停止背景音乐
        if ((Boolean) isPlayingState.getValue()) {
            // Every run sends exactly one action, start or stop, even when the state matches the
            // previous run.
            viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_START");
        } else {
            viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_STOP");
        }
        return I4.A_2.a;
    } 

}
