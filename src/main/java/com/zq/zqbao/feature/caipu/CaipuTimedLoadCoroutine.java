package com.zq.zqbao.feature.caipu;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

/**
 * Starts loading a recipe's details, or sets a fixed ui state when the id is zero or below.
 */
public final class CaipuTimedLoadCoroutine extends O4.i implements Function2 {
    public final CaipuDetailViewModel viewModel;
    public final long recipeId;

    public CaipuTimedLoadCoroutine(CaipuDetailViewModel caipuDetailViewModel, long j, M4.f continuation) {
        super(2, continuation);
        this.viewModel = caipuDetailViewModel;
        this.recipeId = j;
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        return new CaipuTimedLoadCoroutine(this.viewModel, this.recipeId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CaipuTimedLoadCoroutine caipuTimedLoadCoroutine = (CaipuTimedLoadCoroutine) create((h5.v_2) obj, (M4.f) obj2);
        Unit unit = Unit.INSTANCE;
        caipuTimedLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(obj);
        long j = this.recipeId;
        CaipuDetailViewModel caipuDetailViewModel = this.viewModel;
        // Zero and negative ids never reach LoadRecipeDetail. For example, id 0 or -5 goes
        // straight to the fixed state, while id 42 is passed on to LoadRecipeDetail.
        if (j <= 0) {
            CaipuRecipeDetailUiState caipuRecipeDetailUiState = new CaipuRecipeDetailUiState(26);
            k5.d0_2 mutableStateFlow = caipuDetailViewModel.uiState;
            mutableStateFlow.getClass();
            mutableStateFlow.k(null, caipuRecipeDetailUiState);
        } else {
            // LoadRecipeDetail is handed to the view model's scope, not run inside this
            // coroutine's body.
            h5.x.z(ViewModelKt.getViewModelScope(caipuDetailViewModel), null, null, new LoadRecipeDetail(caipuDetailViewModel, j, null), 3);
        }
        return Unit.INSTANCE;
    }
}
