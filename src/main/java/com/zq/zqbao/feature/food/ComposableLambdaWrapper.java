/*
 * Replays one of four content-frame composables with a stored ComposableLambda, so a Composer can
 * run that call again with the same arguments. The variant chosen at construction picks the
 * target: 0 calls FoodScreenKt.OverlayScrim, 1 calls FuliScreenKt.FuliContentFrame, 2 calls
 * SleepBaseScene.SceneContent, and any other value calls WalkerComponents.WalkerContentFrame. Each
 * call passes the stored changed mask through updateChangedFlags first.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.sleep.SleepBaseScene;
import com.zq.zqbao.feature.walker.WalkerComponents;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    // Selects which content wrapper is restarted.
    public final int variant;
    public final ComposableLambda content;
    /**
     * Changed mask from the first call. It is reused, with its lowest bit set, on every invoke.
     */
    public final int $$changed;

    public ComposableLambdaWrapper(ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The boxed second argument was already dereferenced above, so a null there throws before
        // any branch runs. Its value is never read.
        switch (variant) {
            case 0:
                {
                    // ORs in the lowest bit, then normalises the mask. For example, a stored
                    // 0b0100 becomes 0b0101 before updateChangedFlags runs.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    FoodScreenKt.OverlayScrim(content, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    FuliScreenKt.FuliContentFrame(content, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    SleepBaseScene.SceneContent(content, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            // Every variant other than 0, 1 or 2, negatives included, lands here.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    WalkerComponents.WalkerContentFrame(content, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
