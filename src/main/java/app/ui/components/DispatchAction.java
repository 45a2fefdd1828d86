/*
 * Wraps a no-argument action so it can be passed as a Function0; invoke always returns Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 执行给定动作
 */
public final class DispatchAction implements Function0 {
    public final int variant;
    public final Function0 action;

    public DispatchAction(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default, just invokes action, so the variant value never changes
        // the outcome.
        switch (this.variant) {
            case 0:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
