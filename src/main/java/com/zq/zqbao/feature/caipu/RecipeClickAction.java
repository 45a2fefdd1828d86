/*
 * Click callback bound to one recipe card. Invoking it forwards either the card's id or the card
 * itself to the captured Function1, then returns Unit.
 */
package com.zq.zqbao.feature.caipu;

import com.zq.zqbao.data.remote.model.CaipuRecipeCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecipeClickAction implements Function0 {
    // 0 passes the card id to the callback, any other value passes the card itself.
    public final int kind;
    public final Function1 $onSelected;
    public final CaipuRecipeCard $card;

    public RecipeClickAction(Function1 function1, CaipuRecipeCard caipuRecipeCard, int kind) {
        this.kind = kind;
        this.$onSelected = function1;
        this.$card = caipuRecipeCard;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For example, new RecipeClickAction(f, card, 0).invoke() calls f with
                // card.getId(), while kind 1 calls f with card.
                this.$onSelected.invoke(this.$card.getId());
                return Unit.INSTANCE;
            default:
                this.$onSelected.invoke(this.$card);
                return Unit.INSTANCE;
        }
    }
}
