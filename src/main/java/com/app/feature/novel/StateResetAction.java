/*
 * Zero-argument action over a MutableState and a callback, chosen by variant. Variant 0 runs the
 * callback only when the state holds true. Variants 1 and 2 set the state to false and then run
 * the callback. Any other variant sets the state to null and then runs the callback.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final MutableState state;

    public StateResetAction(Function0 action, MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Unit checkedUnit = Unit.INSTANCE;
                Function0 conditionalAction = this.action;
                // The state must hold a Boolean here; a null value would fail on unboxing.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    conditionalAction.invoke();
                }
                return checkedUnit;
            case 1:
                Unit dismissUnit = Unit.INSTANCE;
                // The state is cleared before the callback, so the callback already observes the
                // dismissed value.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return dismissUnit;
            case 2:
                Unit keyframeUnit = Unit.INSTANCE;
                Function0 closeAction = this.action;
                List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
                this.state.setValue(Boolean.FALSE);
                closeAction.invoke();
                return keyframeUnit;
            default:
                Unit clearUnit = Unit.INSTANCE;
                Function0 clearAction = this.action;
                // Setting null rather than false suits a state holding a nullable selection.
                this.state.setValue(null);
                clearAction.invoke();
                return clearUnit;
        }
    }
}
