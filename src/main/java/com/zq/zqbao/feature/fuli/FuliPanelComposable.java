/*
 * Stores the arguments of one wheel overlay call so that invoking it with a Composer repeats it.
 * classId 0 calls WheelCenterButtonOverlay and any other id calls WheelPointerOverlay. Both calls
 * get the same scope, position, size and derived changed flags.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class FuliPanelComposable implements Function2 {
    public final int classId;
    public final float left;
    public final float top;
    public final float width;
    public final float height;
    public final int changed;
    public final BoxScope boxScope;

    /**
     * changed comes before the classId in the parameter list; swapping the last two ints would
     * select the wrong overlay and pass the wrong flags.
     */
    public FuliPanelComposable(BoxScope $receiver, float left, float top, float width, float height, int changed, int i) {
        this.classId = i;
        this.boxScope = $receiver;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        int changed = this.changed;
        float height = this.height;
        float width = this.width;
        float top = this.top;
        float left = this.left;
        BoxScope boxScope = this.boxScope;
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set the lowest bit on the stored flags before updateChangedFlags,
                // so a stored 2 is passed in as 3.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuliLuckyWheelScreenKt.WheelCenterButtonOverlay(boxScope, left, top, width, height, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuliLuckyWheelScreenKt.WheelPointerOverlay(boxScope, left, top, width, height, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
