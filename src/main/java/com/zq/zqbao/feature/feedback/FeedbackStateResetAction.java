/*
 * Writes one fixed value into a shared MutableState, chosen by the variant given at construction.
 * Variants 0 to 7, and any value outside 0 to 19, write false. Variants 8 and 9 write
 * FoodMode.Search and FoodMode.Library, and 13 and 15 write FoodMode.Record. Variants 10 to 12, 14
 * and 16 to 19 write null. The state is untyped here, so whatever reads it must accept the type
 * that its variant writes.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.MutableState;

import com.zq.zqbao.feature.food.FoodMode;
import com.zq.zqbao.feature.food.FoodScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackStateResetAction implements Function0 {
    /**
     * Fixed at construction; it alone decides which value invoke writes.
     */
    public final int variant;
    /**
     * The one state this action writes to; any Compose readers of it see the new value on their
     * next recomposition.
     */
    public final MutableState state;

    public FeedbackStateResetAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Example: new FeedbackStateResetAction(state, 9).invoke() sets state to FoodMode.Library
        // and returns Unit, while variant 3 sets it to false.
        switch (this.variant) {
            case 0:
                // Cases 0 to 5 write false and nothing else.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6: {
                int limit = FeedbackScreensKt.initMarker;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 7: {
                int limit = FeedbackScreensKt.initMarker;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 8: {
                // Search mode is written as the enum constant itself, not as its name or ordinal.
                FoodMode foodMode = FoodMode.Search;
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(foodMode);
                return unit;
            }
            case 9: {
                FoodMode foodMode = FoodMode.Library;
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(foodMode);
                return unit;
            }
            case 10: {
                int limit = FoodScreenKt.initMarker;
                // Null clears the state, unlike the false written by the low variants, so a reader
                // must handle both forms.
                mutableState.setValue(null);
                return unit;
            }
            case 11: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            case 12: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            case 13: {
                // Variants 13 and 15 both write Record, so either one gives the same result.
                FoodMode foodMode = FoodMode.Record;
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(foodMode);
                return unit;
            }
            case 14: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            case 15: {
                FoodMode foodMode = FoodMode.Record;
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(foodMode);
                return unit;
            }
            case 16: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            case 17: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            case 18: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            case 19: {
                int limit = FoodScreenKt.initMarker;
                mutableState.setValue(null);
                return unit;
            }
            // Catches negatives and values above 19. For example, variant 25 writes false just
            // like variant 0.
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
