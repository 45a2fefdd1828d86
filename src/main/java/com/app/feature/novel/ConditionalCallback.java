/*
 * Runs one of two stored callbacks, picking whenTrue when the captured condition is true and
 * whenFalse otherwise, then returns Unit.
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final boolean condition;
    public final Function0 whenTrue;
    public final Function0 whenFalse;
    public final int kind;

    public ConditionalCallback(boolean condition, Function0 whenTrue, Function0 whenFalse, int kind) {
        this.kind = kind;
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same choice, so the result does not depend on kind. The condition
        // is fixed at construction; later changes to its source do not switch the callback.
        switch (this.kind) {
            case 0:
                (this.condition ? this.whenTrue : this.whenFalse).invoke();
                return Unit.INSTANCE;
            default:
                (this.condition ? this.whenTrue : this.whenFalse).invoke();
                return Unit.INSTANCE;
        }
    }
}
