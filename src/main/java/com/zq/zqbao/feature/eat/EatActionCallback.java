/*
 * Zero-argument callback that cancels the view model's refresh job and returns Unit.
 */
package com.zq.zqbao.feature.eat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 调用 EatViewModel.cancelRefreshJob 的回调。
 */
public final class EatActionCallback implements Function0 {

    /** 分支类型 */
    public final int kind;

    /** 视图模型 */
    public final EatViewModel viewModel;

    public EatActionCallback(EatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same code, so kind 0 and every other value cancel the refresh job
        // in the same way.
        switch (this.kind) {
            case 0:
                this.viewModel.cancelRefreshJob();
                return Unit.INSTANCE;
            default:
                this.viewModel.cancelRefreshJob();
                return Unit.INSTANCE;
        }
    }

}
