/*
 * Restart function for the task panel: it holds all 14 arguments of one TaskPanel call, from
 * modifier and titles through the task list, flip-card state and callbacks, and replays that call
 * with a fresh composer whenever Compose re-invokes it. The untyped invoke unboxes its arguments
 * and hands them to the typed one.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TaskPanelComposableCall implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List tasks;
    public final String subtitle;
    public final FuliFlipCardState flipCardState;
    public final FlipCardOpenResult openResult;
    public final int selectedIndex;
    public final long remainingMillis;
    public final Function1 onTaskClick;
    public final Function2 onFlipCard;
    public final Function1 onCardOpened;
    public final Function0 onDismiss;
    public final Function3 taskContent;
    public final Function1 onClaim;
    /**
     * changed and changed1 are two Compose changed-flag words; the second exists because one int
     * cannot hold the change bits of all 14 parameters.
     */
    public final int changed;
    public final int changed1;

    public TaskPanelComposableCall(Modifier modifier, String title, List tasks, String subtitle, FuliFlipCardState flipCardState, FlipCardOpenResult openResult, int selectedIndex, long remainingMillis, Function1 onTaskClick, Function2 onFlipCard, Function1 onCardOpened, Function0 onDismiss, Function3 taskContent, Function1 onClaim, int changed, int changed1) {
        this.modifier = modifier;
        this.title = title;
        this.tasks = tasks;
        this.subtitle = subtitle;
        this.flipCardState = flipCardState;
        this.openResult = openResult;
        this.selectedIndex = selectedIndex;
        this.remainingMillis = remainingMillis;
        this.onTaskClick = onTaskClick;
        this.onFlipCard = onFlipCard;
        this.onCardOpened = onCardOpened;
        this.onDismiss = onDismiss;
        this.taskContent = taskContent;
        this.onClaim = onClaim;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public final Object invoke(Composer composer, int i) {
        // Only the first word gets bit 0 set; changed1 is normalized without it, and the i
        // argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String str = this.title;
        Function3 function3 = this.taskContent;
        Function1 function1 = this.onClaim;
        // Both normalized words follow the composer, in order, as the last two arguments of
        // TaskPanel.
        FuliScreenKt.TaskPanel(this.modifier, str, this.tasks, this.subtitle, this.flipCardState, this.openResult, this.selectedIndex, this.remainingMillis, this.onTaskClick, this.onFlipCard, this.onCardOpened, this.onDismiss, function3, function1, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
