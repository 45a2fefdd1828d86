/*
 * Suspend effect that copies the selected gender and ranking kind from a NovelRemoteUiState into
 * two MutableState holders as enum names. It runs to completion without suspending; create builds
 * a fresh instance around the same ui state and holders.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class SelectionStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelRemoteUiState $uiState;
    public final MutableState $selectedGenderName$delegate;
    public final MutableState $selectedRankingKindName$delegate;

    public SelectionStateEffect(NovelRemoteUiState novelRemoteUiState, MutableState state, MutableState state2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$uiState = novelRemoteUiState;
        this.$selectedGenderName$delegate = state;
        this.$selectedRankingKindName$delegate = state2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SelectionStateEffect(this.$uiState, this.$selectedGenderName$delegate, this.$selectedRankingKindName$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SelectionStateEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        // The result of invokeSuspend above is dropped and Unit returned; since the body never
        // suspends, that result is Unit as well.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MutableState state = this.$selectedGenderName$delegate;
        // Storing name() means the state holds a String rather than the enum; a null selection
        // would throw here.
        state.setValue(this.$uiState.getSelectedGender().name());
        MutableState state2 = this.$selectedRankingKindName$delegate;
        state2.setValue(this.$uiState.getSelectedRankingKind().name());
        return kotlin.Unit.INSTANCE;
    }
}
