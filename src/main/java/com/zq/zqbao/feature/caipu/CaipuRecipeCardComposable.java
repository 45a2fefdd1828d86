/*
 * Restart body for one recipe-card row that re-calls a row composable with the captured card,
 * click callback and changed mask. Kind 0 draws CategoryListRow, and any other kind draws
 * SearchResultRow.
 */
package com.zq.zqbao.feature.caipu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.CaipuRecipeCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CaipuRecipeCardComposable implements Function2 {
    // Selects which composable this shared lambda class renders.
    public final int kind;
    public final CaipuRecipeCard $card;
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * kind comes last in the constructor, after the changed mask.
     */
    public CaipuRecipeCardComposable(CaipuRecipeCard caipuRecipeCard, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.$card = caipuRecipeCard;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the captured mask before updateChangedFlags, so a captured 4
                // goes in as 5.
                CaipuCategoryListScreenKt.CategoryListRow(this.$card, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                CaipuSearchScreenKt.SearchResultRow(this.$card, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
