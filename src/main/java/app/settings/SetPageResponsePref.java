/*
 * Caches a page response as JSON and records whose cache it is. invokeSuspend writes the
 * normalized response under fuliPageCacheJson, then copies the current userIdInt into
 * fuliPageCacheUserId. create binds each run to the MutablePreferences being edited.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.zq.zqbao.data.remote.model.FuliModelsKt;
import com.zq.zqbao.data.remote.model.FuliPageResponse;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetPageResponsePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final FuliPageResponse response;

    /**
     * The response is held as given. Normalisation waits until the body runs.
     */
    public SetPageResponsePref(FuliPageResponse response, Continuation continuation) {
        super(2, continuation);
        this.response = response;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        SetPageResponsePref lambda = new SetPageResponsePref(response, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // invoke makes a bound copy and starts it immediately with Unit.
        return ((SetPageResponsePref)this.create((MutablePreferences)preferences, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Integer boxed;

        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences)this.preferences;
        // The response is passed through normalized before serialisation, so the cache holds the
        // normalized form rather than the raw response.
        prefs.set(AppPreferences.fuliPageCacheJson, AppPreferences.gson.toJson(
                FuliModelsKt.normalized(this.response)));
        Preferences.Key<Integer> key = AppPreferences.fuliPageCacheUserId;
        Preferences.Key<Integer> userIdKey = AppPreferences.userIdInt;
        // The owner id is read from the same preferences that are being edited, so it reflects
        // their state at this moment.
        Integer userId = (Integer)prefs.get(userIdKey);

        // An absent userIdInt gives null here. For example, a stored 42 yields a boxed 42.
        if (userId != null) {
            int id = userId.intValue();
            boxed = Boxing.boxInt(id);
        } else {
            boxed = null;
        }

        // With no user id, the owner is recorded as 0 rather than left unset. Every run of this
        // body therefore writes fuliPageCacheUserId.
        if (boxed == null) {
            boxed = Boxing.boxInt(0);
        }

        prefs.set(key, boxed);

        return Unit.INSTANCE;
    }
}
