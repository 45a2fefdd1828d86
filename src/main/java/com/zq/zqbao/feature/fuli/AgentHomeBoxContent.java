/*
 * Holds every argument of one WheelDiscOverlay call so that the call can be repeated. invoke takes
 * a Composer and an Integer, rebuilds the changed flags from the stored value, and calls
 * FuliLuckyWheelScreenKt.WheelDiscOverlay with the stored scope, wheel size, items, insets and
 * both radii.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AgentHomeBoxContent implements Function2 {
    public final float wheelSize;
    public final BoxScope boxScope;
    public final float sideInset;
    public final float radiusA;
    public final float radiusB;
    public final int changed;
    public final List items;
    public final float topInset;

    public AgentHomeBoxContent(BoxScope $receiver, float wheelSize, List items, float topInset, float sideInset, float radiusA, float radiusB, int changed) {
        this.boxScope = $receiver;
        this.wheelSize = wheelSize;
        this.items = items;
        this.topInset = topInset;
        this.sideInset = sideInset;
        this.radiusA = radiusA;
        this.radiusB = radiusB;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is ORed into the stored flags before updateChangedFlags, so a stored
        // value of 6 is passed in as 7.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FuliLuckyWheelScreenKt.WheelDiscOverlay(this.boxScope, this.wheelSize, this.items, this.topInset, this.sideInset, this.radiusA, this.radiusB, $composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
