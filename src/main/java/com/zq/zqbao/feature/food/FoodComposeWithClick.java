/*
 * Replays one of two FoodScreenKt cards with the stored metrics, FoodUiState and click callback,
 * using the Composer passed to invoke. Variant 0 calls BmiCard and any other value calls
 * StateActionCard. Both calls get the same three captured values.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FoodComposeWithClick implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final FoodMetrics d;
    public final FoodUiState state;
    /**
     * Handed unchanged to the card. This class never calls it itself.
     */
    public final Function0 onClick;
    public final int $$changed;

    public FoodComposeWithClick(FoodMetrics d, FoodUiState state, Function0 function0, int changed, int variant) {
        this.variant = variant;
        this.d = d;
        this.state = state;
        this.onClick = function0;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    FoodScreenKt.BmiCard(d, state, onClick, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            // Every non-zero variant renders StateActionCard with the same metrics, state and
            // callback as BmiCard would get.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    FoodScreenKt.StateActionCard(d, state, onClick, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
