/*
 * Keeps one target object and three floats so that Compose can re-run either of two composables
 * when the scope restarts. Kind 0 calls BookCover with a NovelBook; any other kind calls
 * HomePrivilegeAutoRow with an AgentPrivilegeItem. Both receive the floats in stored order, the
 * composer and the changed mask recomputed with its lowest bit set.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.AgentPrivilegeItem;
import com.zq.zqbao.feature.agent.AgentScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for composables taking an item and three float dimensions; {@code kind} selects the target. */
public final class PaddedComposableRelay implements Function2 {

    public final int kind;
    public final Object target;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final int changedFlags;

    /**
     * The third float arrives as height and is stored in paddingTop; kind comes last here, after
     * changedFlags.
     */
    public PaddedComposableRelay(Object target, float paddingStart,
                          float height, float paddingEnd, int changedFlags,
                          int kind) {
        this.kind = kind;
        this.target = target;
        this.paddingStart = paddingStart;
        this.paddingTop = height;
        this.paddingEnd = paddingEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object t, Object i) {
        Composer composer = (Composer) t;
        int flags;
        switch (kind) {
            case 0: {
                ((Integer) i).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NovelScreensKt.BookCover((NovelBook) target, paddingStart, paddingTop, paddingEnd, composer, flags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, so the target must then be an AgentPrivilegeItem
            // or the cast throws ClassCastException.
            default: {
                ((Integer) i).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AgentScreensKt.HomePrivilegeAutoRow((AgentPrivilegeItem) target, paddingStart, paddingTop, paddingEnd, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
