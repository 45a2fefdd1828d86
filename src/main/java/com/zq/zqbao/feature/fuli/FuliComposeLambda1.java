/*
 * Holds the arguments for one of three composables and, when invoked with a Composer, calls the
 * one picked by variant: 0 draws DesignBackButton, 1 draws VitalityTopBar, any other value draws
 * VipLevelSection. The content slot is untyped and cast at call time, so it must hold a Function0
 * for variants 0 and 1 and a List otherwise; a mismatch throws ClassCastException.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compat.ComposeJava;

import com.zq.zqbao.feature.vip.VipLevelScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FuliComposeLambda1 implements Function2 {
    public final int variant;
    public final Object content;
    public final float width;
    public final float height;
    public final int changed;

    public FuliComposeLambda1(float width, float height, int changed, int variant, Object content) {
        this.variant = variant;
        this.content = content;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0: {
                // Bit 0 is set on the stored flags before updateChangedFlags adjusts them, the
                // same step every branch takes.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeJava.DesignBackButton(this.width, this.height, (Function0) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onClick = (Function0) this.content;
                ComposeJava.VitalityTopBar(this.width, this.height, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VipLevelScreenKt.VipLevelSection((List) this.content, this.width, this.height, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut constructor that always selects the back-button branch.
     */
    public FuliComposeLambda1(float width, float height, Function0 content, int changed) {
        this.variant = 0;
        this.width = width;
        this.height = height;
        this.content = content;
        this.changed = changed;
    }
}
