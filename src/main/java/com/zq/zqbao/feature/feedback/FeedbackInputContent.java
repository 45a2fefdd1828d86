/*
 * Replays either the feedback category chip or the account tab item, using the label, selected
 * flag, modifier, click handler and changed mask stored at construction.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliAccountDetailUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by two chip-like composables; kind is fixed by the constructor used.
public final class FeedbackInputContent implements Function2 {
    public final int kind;
    public final String label;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;

    /**
     * Label, selected, modifier, click order sets kind 1, the account tab item.
     */
    public FeedbackInputContent(String str, boolean z, Modifier modifier, Function0 function0, int i) {
        this.kind = 1;
        this.label = str;
        this.selected = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // categoryChip takes the modifier first and the selected flag fourth, so the
                // stored values are reordered here.
                FeedbackScreensKt.categoryChip(this.modifier, this.label, this.onClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                FuliAccountDetailUiKt.AccountTabItem(this.label, this.selected, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Label, selected, click, modifier order sets kind 0, the category chip; only the parameter
     * order tells the two constructors apart.
     */
    public FeedbackInputContent(String str, boolean z, Function0 function0, Modifier modifier, int i) {
        this.kind = 0;
        this.label = str;
        this.selected = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }
}
