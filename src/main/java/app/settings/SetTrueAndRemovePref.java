/*
 * Marks fuliMarqueeDismissedInSession as true and clears fuliMarqueeDismissDate in the same edit.
 * create binds a copy to the MutablePreferences being edited, and invokeSuspend performs the set
 * and the removal in order without suspending.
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

public final class SetTrueAndRemovePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    /**
     * The arity comes from the caller, whereas create always uses 2. The class captures no value.
     */
    public SetTrueAndRemovePref(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        SetTrueAndRemovePref lambda = new SetTrueAndRemovePref(2, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs its body immediately with Unit.
        return ((SetTrueAndRemovePref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.preferences;
        // The date is removed every time the flag is set, even if the flag was already true. Both
        // changes land on the same preferences object.
        prefs.set(AppPreferences.fuliMarqueeDismissedInSession, Boxing.boxBoolean(true));
        prefs.remove(AppPreferences.fuliMarqueeDismissDate);
        return Unit.INSTANCE;
    }
}
