/*
 * Keeps every argument of FoodScreenKt.FoodAddEditDialog and calls it again with the same values
 * in the same order whenever Compose runs this scope with a Composer. The two change masks are
 * passed as separate final arguments.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FoodFormComposable implements Function2 {
    public final FoodMetrics uiState;
    public final String title;
    public final boolean visible;
    public final FoodDialogState dialogState;
    public final String nameText;
    public final String amountText;
    public final boolean saving;
    public final boolean editing;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onDelete;
    /**
     * Change mask for the earlier parameters. It is the only one that gets the lowest bit set
     * before being passed on.
     */
    public final int changed;
    /**
     * Second change mask, passed through updateChangedFlags without the extra bit.
     */
    public final int changed1;

    public FoodFormComposable(FoodMetrics uiState, String title, boolean visible, FoodDialogState dialogState, String nameText, String amountText, boolean saving, boolean editing, Function1 onValueChange, Function0 onDismiss, Function0 onConfirm, Function0 onDelete, int changed, int changed1) {
        this.uiState = uiState;
        this.title = title;
        this.visible = visible;
        this.dialogState = dialogState;
        this.nameText = nameText;
        this.amountText = amountText;
        this.saving = saving;
        this.editing = editing;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onDelete = onDelete;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // All arguments are positional, so their order must keep matching FoodAddEditDialog's
        // parameter list. Swapping nameText and amountText, for example, would still compile.
        FoodScreenKt.FoodAddEditDialog(this.uiState, this.title, this.visible, this.dialogState, this.nameText, this.amountText, this.saving, this.editing, this.onValueChange, this.onDismiss, this.onConfirm, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
