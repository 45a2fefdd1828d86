/*
 * No-argument function that, when invoked, feeds a stored int to a stored Function1, with classId
 * choosing the branch.
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackInvoker implements Function0 {
    public final int classId;
    public final Function1 $callback;
    public final int $value;

    /**
     * The value comes first and classId second; the two are easy to swap because both are int.
     */
    public IntCallbackInvoker(int i, int i2, Function1 function1) {
        this.classId = i2;
        this.$callback = function1;
        this.$value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                throw new UnsupportedOperationException("J4.A_2(int, 4)");
            case 1:
                // Boxes the value with Integer.valueOf, passes it to the callback, and returns
                // Unit.
                this.$callback.invoke(Integer.valueOf(this.$value));
                return Unit.INSTANCE;
            default:
                this.$callback.invoke(Integer.valueOf(this.$value));
                return Unit.INSTANCE;
        }
    }
}
