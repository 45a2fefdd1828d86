/*
 * Sets or clears userRealname in a MutablePreferences. A non-blank $realName is stored as given;
 * null or blank input removes the key instead of saving an empty value.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SetOptionalRealName extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Name captured at construction; create copies it into each new instance.
     */
    public final String $realName;

    public SetOptionalRealName(String str, Continuation continuation) {
        super(2, continuation);
        this.$realName = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetOptionalRealName setOptionalRealName = new SetOptionalRealName(this.$realName, continuation);
        setOptionalRealName.L$0 = obj;
        return setOptionalRealName;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetOptionalRealName) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        String str = this.$realName;
        // Blank covers "" and whitespace-only text, so "  " deletes the entry. Removing an absent
        // key changes nothing.
        if (str == null || StringsKt.isBlank(str)) {
            mutablePreferences.remove(AppPreferences.userRealname);
        } else {
            // The original text is stored untrimmed, so " Li " keeps its spaces.
            mutablePreferences.set(AppPreferences.userRealname, this.$realName);
        }
        return Unit.INSTANCE;
    }
}
