/*
 * Callback that passes the captured string f$1 to the callback f$0 whenever it is invoked; either
 * value of $arg$0 gives the same call.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FoodTextSelectAction implements Function1 {
    public final int $arg$0;
    public final Function1 f$0;
    public final String f$1;

    public FoodTextSelectAction(int i, String str, Function1 function1) {
        this.$arg$0 = i;
        this.f$0 = function1;
        this.f$1 = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Offset; anything else fails this cast with a ClassCastException.
        Offset offset = (Offset) obj;
        int i = this.$arg$0;
        String str = this.f$1;
        Function1 onSelect = this.f$0;
        switch (i) {
            case 0:
                onSelect.invoke(str);
                return Unit.INSTANCE;
            default:
                onSelect.invoke(str);
                return Unit.INSTANCE;
        }
    }
}
