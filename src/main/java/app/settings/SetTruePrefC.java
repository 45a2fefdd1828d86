/*
 * Sets privacyAgreed to true. create binds a copy to the MutablePreferences being edited, and
 * invokeSuspend makes the single write and returns Unit with no suspension point.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetTruePrefC extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    /**
     * The arity is taken from the caller, while create fixes it at 2.
     */
    public SetTruePrefC(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // There is no captured state, so the new copy differs from this one only in its completion
        // and preferences.
        SetTruePrefC lambda = new SetTruePrefC(2, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke makes the bound copy and runs it at once with Unit.
        return ((SetTruePrefC)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure carried in result is rethrown before the flag is touched. Otherwise
        // privacyAgreed becomes true, and running the body again leaves it true.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(AppPreferences.privacyAgreed, Boxing.boxBoolean(true));
        return Unit.INSTANCE;
    }
}
