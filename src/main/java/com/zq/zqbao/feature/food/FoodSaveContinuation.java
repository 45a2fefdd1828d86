/*
 * Suspend frame for FoodRepository.loadFoodRecords, keeping its pause point in label and the value
 * it resumes with in result.
 */
package com.zq.zqbao.feature.food;

import app.compat.ComposeJava;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FoodSaveContinuation extends ContinuationImpl {
    public int label;
    /**
     * Set from the resume argument before re-entry, so loadFoodRecords can read the value or
     * failure it resumed with.
     */
    public Object result;
    public final FoodRepository this$0;

    public FoodSaveContinuation(FoodRepository foodRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = foodRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.loadFoodRecords(0, 0, null, this);
        // If loadFoodRecords pauses again the marker goes up unchanged; otherwise the outcome is
        // wrapped by ComposeJava.resultBox.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return ComposeJava.resultBox(outcome);
    }
}
