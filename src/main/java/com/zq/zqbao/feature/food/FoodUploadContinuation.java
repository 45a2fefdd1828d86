/*
 * Continuation for FoodRepository.uploadFoodImage. When resumed, it stores the result, sets the
 * sign bit of label, and calls the upload again with itself. It returns the suspension marker
 * untouched, or passes any finished value through ComposeJava.resultBox.
 */
package com.zq.zqbao.feature.food;

import app.compat.ComposeJava;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FoodUploadContinuation extends ContinuationImpl {
    /**
     * Holds the value the coroutine was last resumed with.
     */
    public Object result;
    public final FoodRepository repository;
    public int label;

    public FoodUploadContinuation(FoodRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Handing this object in lets uploadFoodImage see the sign bit in label.
        Object uploadResult = this.repository.uploadFoodImage(null, this);
        // Identity check against the marker; only a finished value goes through resultBox.
        return uploadResult == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadResult : ComposeJava.resultBox(uploadResult);
    }
}
