/*
 * Carries what CommentTaskBottomSheetKt.UploadCard needs between compositions: the sheet state, a
 * confirm callback, a cancel callback and the caller's changed flags. Compose invokes it as a
 * two-argument function with a Composer and an Integer.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs UploadCard with the captured arguments. Both variants do the same
 * thing.
 */
public final class FuliDialogRenderer implements Function2 {
    public final int variant;
    public final CommentSheetState state;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * These are the flags captured from the original call. invoke sets bit 0 on them and passes
     * the result of updateChangedFlags, not the Integer that Compose supplies.
     */
    public final int changedFlags;

    public FuliDialogRenderer(CommentSheetState state, Function0 onConfirm, Function0 onCancel, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommentTaskBottomSheetKt.UploadCard(this.state, this.onConfirm, this.onCancel, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommentTaskBottomSheetKt.UploadCard(this.state, this.onConfirm, this.onCancel, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
