/*
 * Sets or clears userCardno in a MutablePreferences. A non-blank $idNumber is stored as given,
 * while null or blank input removes the key so no empty value remains.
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

public final class SetOptionalString extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Number text captured at construction; create copies it into each new instance.
     */
    public final String $idNumber;

    public SetOptionalString(String str, Continuation continuation) {
        super(2, continuation);
        this.$idNumber = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetOptionalString setOptionalString = new SetOptionalString(this.$idNumber, continuation);
        setOptionalString.L$0 = obj;
        return setOptionalString;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetOptionalString) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        String str = this.$idNumber;
        // isBlank is true for "" and whitespace-only text, so "   " removes the entry. Removal of
        // an absent key is a no-op.
        if (str == null || StringsKt.isBlank(str)) {
            mutablePreferences.remove(AppPreferences.userCardno);
        } else {
            // Stored exactly as passed, with no trimming or format check on the text.
            mutablePreferences.set(AppPreferences.userCardno, this.$idNumber);
        }
        return Unit.INSTANCE;
    }
}
