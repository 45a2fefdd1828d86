/*
 * A one-shot coroutine body that asks the feedback view model to load its config when the current
 * UI state holds no categories. invoke builds a copy tied to the given continuation and runs it at
 * once; with no suspension point, the check and the loadConfig call finish within that call.
 * Running it again once categories are present does nothing.
 */
package com.zq.zqbao.feature.feedback;


import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CategoryLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its mutableState value is read for the category list; create hands this same view model to
     * each copy.
     */
    public final FeedbackListViewModel viewModel;

    public CategoryLoadingCoroutine(FeedbackListViewModel feedbackFormViewModel, Continuation continuation) {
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
        // Rethrows a failed resume result before any state is read.
        ResultKt.throwOnFailure(obj);
        FeedbackListViewModel feedbackFormViewModel = this.viewModel;
        // Load the feedback config only while no categories are known yet
        if (((Collection) feedbackFormViewModel.mutableState.getValue().getConfig().getCategories()).isEmpty()) {
            feedbackFormViewModel.loadConfig();
        }
        return Unit.INSTANCE;
    }
}
