package com.zq.zqbao.feature.question;

import android.app.Activity;

/**
 * Continuation state for HomeViewModel.loadAndShowRewardAd. owner is the instance it re-enters.
 */
public final class AnswerSubmitContinuation extends O4.c_2 {

    public HomeViewModel viewModel;
    public Activity activity;
    public long startTime;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public AnswerSubmitContinuation(HomeViewModel owner, O4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored on this object before re-entry.
        this.result = result;
        // 标记为恢复执行，再次进入挂起函数
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadAndShowRewardAd(owner, null, this);
    }
}
