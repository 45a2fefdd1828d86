/*
 * Restart function for the sign-in success dialog, storing title, doubled flag, reward list and
 * three callbacks and replaying SignInSuccessDialog with them whenever Compose calls it.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliListComposableCall implements Function2 {
    public final String title;
    public final boolean isDoubled;
    /**
     * Raw List kept as given; invoke forwards the same reference each time.
     */
    public final List rewards;
    public final Function0 onDismiss;
    public final Function0 onDouble;
    public final Function0 onConfirm;
    public final int changed;

    public FuliListComposableCall(String str, boolean z, List list, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.title = str;
        this.isDoubled = z;
        this.rewards = list;
        this.onDismiss = function0;
        this.onDouble = function02;
        this.onConfirm = function03;
        this.changed = i;
    }

    public final Object invoke(Composer composer, int i) {
        // Bit 0 is set on the captured flags before normalizing; the flags passed into this invoke
        // are ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FuliScreenKt.SignInSuccessDialog(this.title, this.isDoubled, this.rewards, this.onDismiss, this.onDouble, this.onConfirm, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Bridges the untyped Function2 call: the first argument is cast to Composer and the
        // second unboxed from Number to int.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
