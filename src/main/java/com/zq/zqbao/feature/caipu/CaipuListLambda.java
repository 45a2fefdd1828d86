/*
 * Stores the arguments of one call to a recipe-detail list section so Compose can run it again on
 * recomposition. The fourth constructor argument selects the section: 0 redraws
 * CaipuRecipeDetailKt.MaterialsPanel and any other value redraws TipsBlock. Both get the same
 * modifier and list.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CaipuListLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final List items;
    public final int changed;

    /**
     * The arguments come in the order modifier, list, changed flags, then variant. For example,
     * new CaipuListLambda(m, tips, flags, 1) redraws TipsBlock.
     */
    public CaipuListLambda(Modifier modifier, List list, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.items = list;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 forces the restarted section to recompose.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaipuRecipeDetailKt.MaterialsPanel(this.modifier, this.items, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaipuRecipeDetailKt.TipsBlock(this.modifier, this.items, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
