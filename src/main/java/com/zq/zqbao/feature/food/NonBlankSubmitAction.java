/*
 * Click action that passes the current text from a MutableState to onSubmit only when it is not
 * blank. Both variants run identical logic, so the variant affects only which instance is built,
 * not what happens.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NonBlankSubmitAction implements Function0 {
    // Selects which call site this action stands for; both submit the text only when it is not blank.
    public final int variant;
    public final Function1 onSubmit;
    public final MutableState textState;

    public NonBlankSubmitAction(Function1 function1, MutableState mutableState, int variant) {
        this.variant = variant;
        onSubmit = function1;
        textState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    State state = this.textState;
                    // isBlank counts empty and whitespace-only text as blank, so "" and "  " are
                    // not submitted but " a " is, with its spaces kept. The cast requires the
                    // state to hold a String.
                    if (!kotlin.text.StringsKt.isBlank((String) state.getValue())) {
                        // The value is read again rather than reused from the check above.
                        String value = (String) state.getValue();
                        onSubmit.invoke(value);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Any non-zero variant takes this path, which behaves exactly like case 0.
            default:
                {
                    State state = this.textState;
                    if (!kotlin.text.StringsKt.isBlank((String) state.getValue())) {
                        String value = (String) state.getValue();
                        onSubmit.invoke(value);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
