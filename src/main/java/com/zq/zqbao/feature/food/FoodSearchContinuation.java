/*
 * Continuation for FoodRepository.searchFoodCategories. When resumed, it records the incoming
 * result, sets the sign bit of label, and calls the method again with itself. It returns the
 * suspension marker untouched, or passes any finished value through ComposeJava.resultBox.
 */
package com.zq.zqbao.feature.food;

import app.compat.ComposeJava;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FoodSearchContinuation extends ContinuationImpl {
    /**
     * Holds the value the coroutine was last resumed with.
     */
    public Object result;
    public final FoodRepository repository;
    public int label;

    public FoodSearchContinuation(FoodRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Passing this object as the continuation lets the call find the sign bit in label.
        Object categories = this.repository.searchFoodCategories(0, 0, null, this);
        // The suspension marker is compared by identity, so it must be returned as is and never
        // wrapped.
        return categories == CoroutineSingletons.COROUTINE_SUSPENDED ? categories : ComposeJava.resultBox(categories);
    }
}
