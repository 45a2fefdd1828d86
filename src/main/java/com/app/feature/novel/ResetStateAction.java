/*
 * Zero-argument callback that resets two Compose states and notifies a listener; $variant chooses
 * between a text reset and a close-and-report step.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function0 {
    // 0 clears the text states, otherwise closes and reports the current value
    public final int $variant;
    public final Function1 $onValueChange;
    public final MutableState $valueState$delegate;

    /**
     * The second argument is stored in $this_apply and the third in $valueState$delegate, so
     * callers must pass the state to clear or close second.
     */
    public ResetStateAction(final Function1 $onValueChange, final MutableState $valueState, final MutableState $this_apply$delegate, final int $variant) {
        this.$variant = $variant;
        this.$onValueChange = $onValueChange;
        this.$valueState$delegate = $this_apply$delegate;
        this.$this_apply = $valueState;
    }

    @Override
    public final Object invoke() {
        final Unit invoke = Unit.INSTANCE;
        final Function1 $onValueChange = this.$onValueChange;
        final MutableState $this_apply$delegate = this.$this_apply;
        final MutableState $valueState$delegate = this.$valueState$delegate;
        switch (this.$variant) {
            case 0: {
                $this_apply$delegate.setValue("");
                $valueState$delegate.setValue("");
                $onValueChange.invoke("");
                return invoke;
            }
            default: {
                // The default branch expects $this_apply to hold a Boolean and
                // $valueState$delegate a Number. The flag is cleared before the listener receives
                // the value as a Float.
                final Object invoke2 = false;
                $this_apply$delegate.setValue(invoke2);
                $onValueChange.invoke(((Number) $valueState$delegate.getValue()).floatValue());
                return invoke;
            }
        }
    }

    public final MutableState $this_apply;
}
