/*
 * Continuation for MineViewModel.reRegisterGuest. Its fields hold the values that call needs
 * across a suspension, and on resume it calls the method again with itself in place of a fresh
 * continuation.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * MineViewModel.reRegisterGuest 挂起调用的续体。
 */
public final class StateContinuation extends ContinuationImpl {

    /** 所属的视图模型 */
    public final MineViewModel owner;

    public MineViewModel viewModel;

    public Object firstArg;

    public Object secondArg;

    public String name;

    /** 结果 */
    public Object result;

    /** 标记 */
    public int label;

    public StateContinuation(MineViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label before re-entering marks the call as a resumption rather
        // than a new start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reRegisterGuest(null, this);
    }

}
