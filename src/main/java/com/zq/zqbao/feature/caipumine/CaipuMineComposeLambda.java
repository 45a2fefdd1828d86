/*
 * A single restart lambda for Compose that serves four composables, picking one by kind, which
 * each constructor fixes. The constructors store their arguments into shared untyped slots
 * (primaryValue, secondaryValue, extraValue, callback and the actions). The matching switch branch
 * in invoke casts them back and calls the composable again with the same values and refreshed
 * changed flags. Each slot holds a different type under each kind, so a constructor and branch
 * that disagree fail with ClassCastException.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.food.FoodDialogState;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.fuli.FuliWithdrawScreenKt;
import com.zq.zqbao.feature.fuli.WithdrawUiState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CaipuMineComposeLambda implements Function2 {
    /**
     * Only the constructors set this: 0 for MineDialog, 1 for FoodHeader, 2 for FoodList and 3 for
     * WithdrawActions. The switch sends 3 and any unknown value to the default branch.
     */
    public final int kind;
    /**
     * Holds the first text in kind 0, the header text in kind 1, the dialog state in kind 2 and
     * the modifier in kind 3.
     */
    public final Object $primaryValue;
    public final Function0 $firstAction;
    public final Function0 $secondAction;
    /**
     * Typed as plain Function because it is a Function1 in kinds 1 and 2 and a Function0 in kinds
     * 0 and 3.
     */
    public final Function $callback;
    /**
     * Holds the second text in kind 0, the dialog state in kind 1, the metrics in kind 2 and an
     * extra Function0 action in kind 3.
     */
    public final Object $secondaryValue;
    public final boolean $enabled;
    /**
     * Holds the third text in kind 0, the metrics in kind 1, the item list in kind 2 and the
     * withdraw UI state in kind 3.
     */
    public final Object $extraValue;
    /**
     * These are the Compose changed bits from the original call. invoke derives the restart flags
     * from them, not from its own int argument.
     */
    public final int $$changed;

    /**
     * Kind 3 constructor for WithdrawActions. Its fifth argument is an action, yet it goes into
     * secondaryValue, which the default branch casts back to Function0.
     */
    public CaipuMineComposeLambda(Modifier.Companion modifier, Function0 firstAction, Function0 secondAction,
            Function0 callback, Function0 secondaryAction, boolean enabled, WithdrawUiState withdrawUiState, int changed) {
        kind = 3;
        this.$primaryValue = modifier;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$callback = callback;
        this.$secondaryValue = secondaryAction;
        this.$enabled = enabled;
        this.$extraValue = withdrawUiState;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    // The incoming Integer is only null-checked and its value is unused. Every
                    // branch starts the same way.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Setting bit 0 marks the call as forced, so the restarted composable does not
                    // skip. updateChangedFlags then adapts the remaining bits. Example: stored
                    // 0b110 becomes 0b111 before the update.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    String secondText = (String) this.$secondaryValue;
                    Function0 secondAction = this.$secondAction;
                    Function0 callback = (Function0) this.$callback;
                    // Passed in order: three texts, the enabled flag, then the first action,
                    // second action and callback.
                    MineScreenKt.MineDialog((String) this.$primaryValue, secondText, (String) this.$extraValue, this.$enabled,
                            this.$firstAction, secondAction, callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Kind 1 keeps the dialog state in secondaryValue and the text in
                    // primaryValue, while kind 2 swaps these slots. Each branch must read the
                    // slots its own constructor filled.
                    FoodDialogState dialogState = (FoodDialogState) this.$secondaryValue;
                    String text = (String) this.$primaryValue;
                    Function0 firstAction = this.$firstAction;
                    Function0 secondAction = this.$secondAction;
                    FoodScreenKt.FoodHeader(dialogState, (FoodMetrics) this.$extraValue, text, this.$enabled,
                            (Function1) this.$callback, firstAction, secondAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Kind 2 keeps the dialog state in primaryValue and the metrics in
                    // secondaryValue.
                    FoodDialogState dialogState = (FoodDialogState) this.$primaryValue;
                    List items = (List) this.$extraValue;
                    Function0 firstAction = this.$firstAction;
                    Function0 secondAction = this.$secondAction;
                    FoodScreenKt.FoodList(dialogState, (FoodMetrics) this.$secondaryValue, items, this.$enabled,
                            (Function1) this.$callback, firstAction, secondAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    boolean enabled = this.$enabled;
                    WithdrawUiState withdrawUiState = (WithdrawUiState) this.$extraValue;
                    // The modifier comes from primaryValue and the fourth and fifth actions from
                    // callback and secondaryValue, in the order the kind 3 constructor stored
                    // them.
                    FuliWithdrawScreenKt.WithdrawActions((Modifier.Companion) this.$primaryValue, this.$firstAction,
                            this.$secondAction, (Function0) this.$callback, (Function0) this.$secondaryValue, enabled,
                            withdrawUiState, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 1 constructor for FoodHeader; the text goes into primaryValue and the metrics into
     * extraValue.
     */
    public CaipuMineComposeLambda(FoodDialogState dialogState, FoodMetrics metrics, String text, boolean enabled,
            Function1 callback, Function0 firstAction, Function0 secondAction, int changed) {
        kind = 1;
        this.$secondaryValue = dialogState;
        this.$extraValue = metrics;
        this.$primaryValue = text;
        this.$enabled = enabled;
        this.$callback = callback;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$$changed = changed;
    }

    /**
     * Kind 2 constructor for FoodList; the item list goes into extraValue.
     */
    public CaipuMineComposeLambda(FoodDialogState dialogState, FoodMetrics metrics, List items, boolean enabled,
            Function1 callback, Function0 firstAction, Function0 secondAction, int changed) {
        kind = 2;
        this.$primaryValue = dialogState;
        this.$secondaryValue = metrics;
        this.$extraValue = items;
        this.$enabled = enabled;
        this.$callback = callback;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$$changed = changed;
    }

    /**
     * Kind 0 constructor for MineDialog; the three texts fill primary, secondary and extra in
     * order.
     */
    public CaipuMineComposeLambda(String firstText, String secondText, String thirdText, boolean enabled,
            Function0 firstAction, Function0 secondAction, Function0 callback, int changed) {
        kind = 0;
        this.$primaryValue = firstText;
        this.$secondaryValue = secondText;
        this.$extraValue = thirdText;
        this.$enabled = enabled;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
        this.$callback = callback;
        this.$$changed = changed;
    }
}
