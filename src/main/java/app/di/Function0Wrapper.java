/*
 * Wraps a Function0 as a no-argument callback that returns Unit, with kind deciding whether a null
 * action is tolerated.
 */
package app.di;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class Function0Wrapper implements Function0 {

    public final int kind;
    public final Function0 action;

    public Function0Wrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                // Only this variant allows a missing action.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            // Every kind except 3 invokes the action directly, so the action must be non-null for
            // those kinds.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
