/*
 * Restart lambda for the TaskPanel composable. It captures every argument of one TaskPanel call,
 * and when Compose invokes it with a composer it calls TaskPanel again with the same values. The
 * task group contributes its key and its task list rather than being passed whole. Both
 * change-flag words go through updateChangedFlags before the call. The first word is ORed with 1
 * so that this re-invocation is treated as forced.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FuliComposableInvoker implements Function2 {
    public final Modifier $container;
    public final FlipCardOpenResult $content;
    public final FuliFlipCardState $contentColor;
    public final String $contentColor2;
    public final long $contentColor3;
    public final int $contentColor4;
    public final Function2 $extCard;
    public final Function1 $goToAccountDetail;
    public final Function0 $goToMyPages;
    public final Function1 $goToTag;
    public final Function3 $goToTradeInfo;
    public final Function1 $goToTxRecord;
    /**
     * Holds the TaskPanelGroup despite its name; only getKey() and getTasks() are read from it.
     */
    public final TaskPanelGroup $modifier;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Constructor order differs from field names: Modifier, group, String, flip card state, open
     * result, int, long, then the six callbacks, then both change-flag words.
     */
    public FuliComposableInvoker(Modifier modifier, TaskPanelGroup taskPanelGroup, String str, FuliFlipCardState fuliFlipCardState, FlipCardOpenResult flipCardOpenResult, int i, long j, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Function3 function3, Function1 function13, int i2, int i3) {
        this.$container = modifier;
        this.$modifier = taskPanelGroup;
        this.$contentColor2 = str;
        this.$contentColor = fuliFlipCardState;
        this.$content = flipCardOpenResult;
        this.$contentColor4 = i;
        this.$contentColor3 = j;
        this.$goToTag = function1;
        this.$extCard = function2;
        this.$goToAccountDetail = function12;
        this.$goToMyPages = function0;
        this.$goToTradeInfo = function3;
        this.$goToTxRecord = function13;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 before the update marks the call as forced, so TaskPanel does not skip
        // even if its inputs look unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function3 function3 = this.$goToTradeInfo;
        Function1 function1 = this.$goToTxRecord;
        // The callbacks must stay in this order: goToTag, extCard, goToAccountDetail, goToMyPages,
        // goToTradeInfo, goToTxRecord. Swapping two callbacks of the same arity would still
        // compile but wire them wrongly.
        FuliScreenKt.TaskPanel(this.$container, this.$modifier.getKey(), this.$modifier.getTasks(), this.$contentColor2, this.$contentColor, this.$content, this.$contentColor4, this.$contentColor3, this.$goToTag, this.$extCard, this.$goToAccountDetail, this.$goToMyPages, function3, function1, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
