/*
 * Function0 that reads the current Boolean from a Compose State each time it is called and returns
 * it. Each branch of the switch casts the State's value to Boolean and returns that object;
 * variant 0 also reads AgentScreensKt.CardPadding first.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateBooleanSupplier implements Function0 {
    public final int variant;
    public final State $state;

    public StateBooleanSupplier(State state, int i) {
        this.variant = i;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                float f = AgentScreensKt.CardPadding;
                Boolean value = (Boolean) this.$state.getValue();
                // Unboxing throws NullPointerException if the State holds null, so null is never
                // returned.
                value.booleanValue();
                return value;
            }
            case 1: {
                Boolean value = (Boolean) this.$state.getValue();
                value.booleanValue();
                return value;
            }
            default: {
                Boolean value = (Boolean) this.$state.getValue();
                value.booleanValue();
                return value;
            }
        }
    }
}
