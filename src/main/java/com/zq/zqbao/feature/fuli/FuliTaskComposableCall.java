/*
 * Stores the arguments of one flip-card task dialog call, namely the task, flip-card state and
 * open result, selected index, remaining time, visibility, five callbacks and a task content
 * lambda, together with two changed-flag words, and exposes them to Compose as a function of
 * composer and int. The untyped invoke unboxes its arguments and forwards to the typed one.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FuliTaskComposableCall implements Function2 {
    public final FuliTaskItem task;
    public final FuliFlipCardState flipCardState;
    public final FlipCardOpenResult openResult;
    public final int selectedIndex;
    public final long remainingMillis;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function1 onCardClick;
    public final Function2 onFlipCard;
    public final Function1 onCardOpened;
    public final Function3 taskContent;
    public final Function0 onClose;
    /**
     * changed and changed1 are the call's two Compose changed-flag words; invoke normalizes both.
     */
    public final int changed;
    public final int changed1;

    public FuliTaskComposableCall(FuliTaskItem task, FuliFlipCardState flipCardState, FlipCardOpenResult openResult, int selectedIndex, long remainingMillis, boolean visible, Function0 onDismiss, Function1 onCardClick, Function2 onFlipCard, Function1 onCardOpened, Function3 taskContent, Function0 onClose, int changed, int changed1) {
        this.task = task;
        this.flipCardState = flipCardState;
        this.openResult = openResult;
        this.selectedIndex = selectedIndex;
        this.remainingMillis = remainingMillis;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onCardClick = onCardClick;
        this.onFlipCard = onFlipCard;
        this.onCardOpened = onCardOpened;
        this.taskContent = taskContent;
        this.onClose = onClose;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public final Object invoke(Composer composer, int i) {
        // Only the first word gets bit 0 set before updateChangedFlags; changed1 is normalized as
        // it is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        throw new UnsupportedOperationException("showSurpriseFlipCardDialog is SurpriseFlipCardDialog, not in the build");
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts to Composer and unboxes the Number before delegating to the typed invoke.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}
