/*
 * No-argument function that runs a stored callback, with lambdaId picking a branch of the switch.
 * Every branch calls the same callback once and returns Unit. Branch 15 differs only in that it
 * checks for null first.
 */
package com.zq.zqbao.feature.agent;

import kotlin.jvm.functions.Function0;

public final class InvokeCallbackRunner implements Function0 {
    /**
     * Selects the switch branch. Ids 0 to 28 have their own case, and any other value, negatives
     * included, goes to default, which acts the same as the numbered cases.
     */
    public final int lambdaId;
    /**
     * Must be non-null for every id except 15, since the other branches call it without a check.
     */
    public final Function0 $callback;

    public InvokeCallbackRunner(int lambdaId, Function0 callback) {
        this.lambdaId = lambdaId;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        // Example: lambdaId 3 invokes the callback once. lambdaId 15 with a null callback does
        // nothing and still returns Unit. lambdaId 7 with a null callback throws a
        // NullPointerException.
        switch (this.lambdaId) {
            case 0:
                this.$callback.invoke();
                break;
            case 1:
                this.$callback.invoke();
                break;
            case 2:
                this.$callback.invoke();
                break;
            case 3:
                this.$callback.invoke();
                break;
            case 4:
                this.$callback.invoke();
                break;
            case 5:
                this.$callback.invoke();
                break;
            case 6:
                this.$callback.invoke();
                break;
            case 7:
                this.$callback.invoke();
                break;
            case 8:
                this.$callback.invoke();
                break;
            case 9:
                this.$callback.invoke();
                break;
            case 10:
                this.$callback.invoke();
                break;
            case 11:
                this.$callback.invoke();
                break;
            case 12:
                this.$callback.invoke();
                break;
            case 13:
                this.$callback.invoke();
                break;
            case 14:
                this.$callback.invoke();
                break;
            case 15:
                Function0 callback = this.$callback;
                // Branch 15 is the only one that tolerates a missing callback.
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 16:
                this.$callback.invoke();
                break;
            case 17:
                this.$callback.invoke();
                break;
            case 18:
                this.$callback.invoke();
                break;
            case 19:
                this.$callback.invoke();
                break;
            case 20:
                this.$callback.invoke();
                break;
            case 21:
                this.$callback.invoke();
                break;
            case 22:
                this.$callback.invoke();
                break;
            case 23:
                this.$callback.invoke();
                break;
            case 24:
                this.$callback.invoke();
                break;
            case 25:
                this.$callback.invoke();
                break;
            case 26:
                this.$callback.invoke();
                break;
            case 27:
                this.$callback.invoke();
                break;
            case 28:
                this.$callback.invoke();
                break;
            default:
                this.$callback.invoke();
                break;
        }
        // The callback's own return value is dropped, so callers always get Unit.
        return kotlin.Unit.INSTANCE;
    }
}
