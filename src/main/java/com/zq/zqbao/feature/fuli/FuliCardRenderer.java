/*
 * Redraws one of three composables that each take a title, a subtitle and a message string, chosen
 * by the variant given at construction. Variant 0 draws CommentTaskBottomSheetKt.RuleLine and 1
 * draws FuliNonMemberWithdrawScreenKt.IncomeBlock. Any other value, such as 2 or -1, falls through
 * to FuliWithdrawScreenKt.IncomeColumn.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class FuliCardRenderer implements Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String message;
    public final int changedFlags;

    public FuliCardRenderer(String title, String subtitle, String message, int changedFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags;
        int updateChangedFlags2;
        switch (i) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommentTaskBottomSheetKt.RuleLine(this.title, this.subtitle, this.message, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuliNonMemberWithdrawScreenKt.IncomeBlock(this.title, this.subtitle, this.message, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            // This branch does not throw: every variant other than 0 and 1 renders IncomeColumn.
            default:
                updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuliWithdrawScreenKt.IncomeColumn(this.title, this.subtitle, this.message, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
