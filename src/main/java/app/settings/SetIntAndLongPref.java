/*
 * Writes an int to fk and a long to fkUpdatedAt in one edit block. create copies both captured
 * numbers onto an instance bound to the MutablePreferences, and invokeSuspend sets the two keys in
 * order and returns Unit.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetIntAndLongPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final int intValue;
    public final long longValue;

    /**
     * The constructor takes the long first and the int second, which is the reverse of the field
     * order. create keeps this order, so a swap here would put the numbers on the wrong keys.
     */
    public SetIntAndLongPref(long longValue, int intValue, Continuation completion) {
        super(2, completion);
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // The long and int are passed positionally in the constructor's order.
        SetIntAndLongPref lambda = new SetIntAndLongPref(this.longValue, this.intValue, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs it straight away with Unit.
        return ((SetIntAndLongPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.preferences;
        // Both keys are set on the same MutablePreferences, so whoever applies it sees fk and
        // fkUpdatedAt changed together, with fk set first.
        prefs.set(AppPreferences.fk, this.intValue);
        prefs.set(AppPreferences.fkUpdatedAt, this.longValue);
        return Unit.INSTANCE;
    }
}
