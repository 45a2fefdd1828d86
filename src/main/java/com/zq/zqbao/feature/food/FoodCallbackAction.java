/*
 * Forwards a call to the wrapped Function0 and returns Unit, discarding whatever the callback
 * itself returns. Each case from 0 to 28 takes the same path, and so does any other value through
 * default. The variant therefore changes nothing about what happens.
 */
package com.zq.zqbao.feature.food;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FoodCallbackAction implements Function0 {
    /**
     * Called once per invoke with no arguments. A null callback throws on the first call.
     */
    public final Function0 callback;
    public final int variant;

    /**
     * The parameter order here is variant first and callback second, the reverse of the other
     * actions in these packages, which take variant last.
     */
    public FoodCallbackAction(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 function0 = this.callback;
        // Example: new FoodCallbackAction(7, cb).invoke() runs cb once and returns Unit, exactly
        // as variant 0 or variant 99 would.
        switch (this.variant) {
            case 0:
                // Any exception from the callback passes straight through; this action does not
                // catch it.
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                function0.invoke();
                return Unit.INSTANCE;
            case 6:
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                function0.invoke();
                return Unit.INSTANCE;
            case 8:
                function0.invoke();
                return Unit.INSTANCE;
            case 9:
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                function0.invoke();
                return Unit.INSTANCE;
            case 11:
                function0.invoke();
                return Unit.INSTANCE;
            case 12:
                function0.invoke();
                return Unit.INSTANCE;
            case 13:
                function0.invoke();
                return Unit.INSTANCE;
            case 14:
                function0.invoke();
                return Unit.INSTANCE;
            case 15:
                function0.invoke();
                return Unit.INSTANCE;
            case 16:
                function0.invoke();
                return Unit.INSTANCE;
            case 17:
                function0.invoke();
                return Unit.INSTANCE;
            case 18:
                function0.invoke();
                return Unit.INSTANCE;
            case 19:
                function0.invoke();
                return Unit.INSTANCE;
            case 20:
                function0.invoke();
                return Unit.INSTANCE;
            case 21:
                function0.invoke();
                return Unit.INSTANCE;
            case 22:
                function0.invoke();
                return Unit.INSTANCE;
            case 23:
                function0.invoke();
                return Unit.INSTANCE;
            case 24:
                function0.invoke();
                return Unit.INSTANCE;
            case 25:
                function0.invoke();
                return Unit.INSTANCE;
            case 26:
                function0.invoke();
                return Unit.INSTANCE;
            case 27:
                function0.invoke();
                return Unit.INSTANCE;
            case 28:
                function0.invoke();
                return Unit.INSTANCE;
            // Covers negative variants and those above 28, still running the callback.
            default:
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
