/*
 * Restart block that saves one composable call so Compose can repeat it when its scope is
 * invalidated. The two constructors differ in parameter order, and each sets variant. The
 * modifier-first constructor gives variant 0, which redraws CaipuRecipeDetailKt.StepItem for one
 * CaipuRecipeStep. The list-first constructor gives variant 1, which redraws
 * FlipCardRewardDialogContentKt.FlipCardRewardAmountRow.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.data.remote.model.CaipuRecipeStep;
import com.zq.zqbao.feature.fuli.FlipCardRewardDialogContentKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class CaipuStepLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Holds a CaipuRecipeStep in variant 0 and an ArrayList in variant 1. invoke casts it
     * according to variant, so storing the wrong type throws ClassCastException.
     */
    public final Object item;
    public final int index;
    public final int count;
    public final int changed;

    public CaipuStepLambda(Modifier modifier, CaipuRecipeStep caipuRecipeStep, int i, int i2, int i3) {
        this.variant = 0;
        this.modifier = modifier;
        this.item = caipuRecipeStep;
        this.index = i;
        this.count = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 forces the restarted call to recompose; the Integer argument is only cast.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int i = this.count;
                CaipuRecipeDetailKt.StepItem(this.modifier, (CaipuRecipeStep) this.item, this.index, i, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrayList arrayList = (ArrayList) this.item;
                int i2 = this.count;
                // The two ints go through String.valueOf, so for example index 3 and count 10
                // reach the row as "3" and "10".
                Modifier modifier = this.modifier;
                // Call order differs from the field order: list, index, count, then modifier (the row
                // now takes the two numbers as text).
                FlipCardRewardDialogContentKt.FlipCardRewardAmountRow(arrayList, String.valueOf(this.index), String.valueOf(i2), modifier, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * In this constructor the second and third int arguments fill index and count, the modifier
     * comes fourth and the changed flags come last.
     */
    public CaipuStepLambda(ArrayList arrayList, int i, int i2, Modifier modifier, int i3) {
        this.variant = 1;
        this.item = arrayList;
        this.index = i;
        this.count = i2;
        this.modifier = modifier;
        this.changed = i3;
    }
}
