package com.zq.zqbao.feature.feedback;

import androidx.lifecycle.ViewModelKt;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CategoryLoadingCoroutine extends SuspendLambda implements Function2 {
    public final FeedbackFormViewModel viewModel;

    public CategoryLoadingCoroutine(FeedbackFormViewModel feedbackFormViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = feedbackFormViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoryLoadingCoroutine(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CategoryLoadingCoroutine coroutine = (CategoryLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FeedbackFormViewModel feedbackFormViewModel = this.viewModel;
        // Load the feedback config only while no categories are known yet
        if (((Collection) ((FeedbackFormUiState) feedbackFormViewModel.mutableState.getValue()).config.getCategories()).isEmpty()) {
            h5.x.z(ViewModelKt.getViewModelScope(feedbackFormViewModel), null, null, new LoadFeedbackConfigCoroutine(feedbackFormViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
