/*
 * Restart lambda for two button composables. Compose calls it with a Composer to redraw the button
 * using the captured title, metrics, click handler and change bits.
 */
package com.zq.zqbao.feature.eat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 重组时重新调用按钮组合函数的回调。
 */
public final class EatSectionRenderer implements Function2 {

    /** 分支：0 调用 videoButton，其他调用 EatRulesConfirmButton */
    public final int mode;

    /** 标题 */
    public final String title;

    /** 尺寸换算 */
    public final EatDesignMetrics metrics;

    /** 点击回调 */
    public final Function0 onClick;

    /** changed 位掩码 */
    public final int changedFlags;

    public EatSectionRenderer(String title, EatDesignMetrics metrics, Function0 onClick, int changedFlags, int mode) {
        this.mode = mode;
        this.title = title;
        this.metrics = metrics;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object changed) {
        int mode = this.mode;
        Composer composer = (Composer) o;
        ((Integer) changed).intValue();
        switch (mode) {
            case 0:
                // OR-ing in 1 sets bit 0, which forces the button to recompose instead of being
                // skipped. The other bits go through updateChangedFlags.
                int mask = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EatRewardOverlay.EatRewardVideoButton(this.title, this.metrics, this.onClick, composer, mask);
                return Unit.INSTANCE;
            // Every mode other than 0 draws the rules confirm button.
            default:
                int mask2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EatStateComposables.EatRulesConfirmButton(this.title, this.metrics, this.onClick, composer, mask2);
                return Unit.INSTANCE;
        }
    }

}
