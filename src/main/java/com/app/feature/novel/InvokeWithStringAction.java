/*
 * Passes the captured string to the captured single-argument callback when invoked. Every variant
 * takes the same path, so variant has no effect on behavior.
 */
package com.app.feature.novel;

public final class InvokeWithStringAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final java.lang.String value;

    /**
     * Parameter order is variant, string, callback.
     */
    public InvokeWithStringAction(int i, java.lang.String str, kotlin.jvm.functions.Function1 function1) {
        this.variant = i;
        this.callback = function1;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.value);
                return unit;
            case 1:
                this.callback.invoke(this.value);
                return unit;
            case 2:
                this.callback.invoke(this.value);
                return unit;
            default:
                this.callback.invoke(this.value);
                return unit;
        }
    }
}
