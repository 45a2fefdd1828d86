/*
 * Runs the wrapped action only when disabled is false. In either case invoke returns Unit, so
 * callers cannot tell whether the action ran.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 未禁用时执行给定动作
 */
public final class OptionalAction implements Function0 {
    public final boolean disabled;
    public final Function0 action;

    public OptionalAction(boolean disabled, Function0 action) {
        this.disabled = disabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!this.disabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
