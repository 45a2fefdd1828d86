/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate. Every type value gives the same
 * result: the function's return unboxed from Boolean. A null return therefore throws
 * NullPointerException, and a non-Boolean return throws ClassCastException.
 */
package com.zq.zqbao.feature.fuli;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final int type;
    public final Function1 function;

    public FunctionPredicate(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}
