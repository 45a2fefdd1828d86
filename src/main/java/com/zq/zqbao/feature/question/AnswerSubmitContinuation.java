/*
 * Suspension state for QuestionViewModel.showRewardAd: when awaited work resumes, invokeSuspend
 * records the result and calls showRewardAd again with this object so it continues from its saved
 * label.
 */
package com.zq.zqbao.feature.question;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for QuestionViewModel.showRewardAd. owner is the instance it re-enters.
 */
public final class AnswerSubmitContinuation extends ContinuationImpl {

    public QuestionViewModel viewModel;
    public Activity activity;
    public long startTime;
    public Object result;
    public int label;
    public final QuestionViewModel owner;

    public AnswerSubmitContinuation(QuestionViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 标记为恢复执行，再次进入挂起函数
        this.label |= Integer.MIN_VALUE;
        return owner.showRewardAd(null, this);
    }
}
