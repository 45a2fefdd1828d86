/*
 * Coroutine body that starts loading a recipe detail for CaipuDetailViewModel. A recipeId of zero
 * or less never launches LoadRecipeDetail; instead the body writes a failure
 * CaipuRecipeDetailUiState straight into the view model's state flow. A positive id launches
 * LoadRecipeDetail in the view model's scope, and the body returns without waiting for it. The
 * body itself never suspends.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.zq.zqbao.data.remote.model.CaipuDetailResponse;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

public final class CaipuTimedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaipuDetailViewModel viewModel;
    public final long recipeId;

    public CaipuTimedLoadCoroutine(CaipuDetailViewModel caipuDetailViewModel, long j, Continuation continuation) {
        super(2, continuation);
        this.viewModel = caipuDetailViewModel;
        this.recipeId = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CaipuTimedLoadCoroutine(this.viewModel, this.recipeId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CaipuTimedLoadCoroutine caipuTimedLoadCoroutine = (CaipuTimedLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        caipuTimedLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long j = this.recipeId;
        CaipuDetailViewModel caipuDetailViewModel = this.viewModel;
        // For example, id 0 or -1 stores a state with an empty CaipuDetailResponse and the message
        // 加载详情失败 ("failed to load details"), while id 42 takes the else branch.
        if (j <= 0) {
            CaipuRecipeDetailUiState caipuRecipeDetailUiState = new CaipuRecipeDetailUiState(false, new CaipuDetailResponse(), "加载详情失败", false, false);
            MutableStateFlow mutableStateFlow = caipuDetailViewModel.get_uiState();
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(caipuRecipeDetailUiState);
        } else {
            // The load is launched in viewModelScope rather than the caller's scope. It therefore
            // keeps running after this coroutine returns and is cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(caipuDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRecipeDetail(caipuDetailViewModel, j, null));
        }
        return Unit.INSTANCE;
    }
}
