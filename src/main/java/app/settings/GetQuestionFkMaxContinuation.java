/*
 * Carries the paused state of AppPreferences.getQuestionFkMax. When resumed, invokeSuspend records
 * the result, flags label and calls the method again with this object, so the method can pick up
 * where it stopped.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetQuestionFkMaxContinuation extends ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public final AppPreferences this$0;

    public GetQuestionFkMaxContinuation(AppPreferences appPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appPreferences;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Re-enters with 0 as the int argument and whatever the method returns is passed back
        // unchanged.
        return this.this$0.getQuestionFkMax(0, this);
    }
}
