/*
 * Serialises a LinkedHashMap to JSON and stores it under fuliInterstitialPolicyJson. create passes
 * the captured map to a copy bound to the MutablePreferences, and invokeSuspend converts and
 * writes it in one step.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetMapJsonPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * The map is kept by reference. The stored JSON shows its entries as they stand when
     * invokeSuspend runs, not when this object was built.
     */
    public final LinkedHashMap map;

    public SetMapJsonPref(LinkedHashMap map, Continuation continuation) {
        super(2, continuation);
        this.map = map;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // The same map instance is handed to the new copy, with no copying.
        SetMapJsonPref lambda = new SetMapJsonPref(map, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke builds the bound copy and runs its body at once with Unit.
        return ((SetMapJsonPref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // After any carried failure is rethrown, the map goes through the shared gson serializer
        // on AppPreferences. The resulting string replaces whatever the key held.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences)this.preferences).set(
                AppPreferences.fuliInterstitialPolicyJson,
                AppPreferences.gson.toJson(this.map));
        return Unit.INSTANCE;
    }
}
