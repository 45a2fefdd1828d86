/*
 * Saves a signed-in profile into one MutablePreferences. It writes the numeric id, uid, account,
 * name, avatar and code from the captured values, then sets isLoggedIn to true. All seven keys are
 * written in the same pass, so the login flag and profile fields change together.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetProfileSettings extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $account;
    public final String $avatar;
    public final String $code;
    /**
     * Written as an Integer under userIdInt; the other captured fields are strings.
     */
    public final int $id;
    public final String $name;
    public final String $uid;

    /**
     * Parameter order is id, uid, account, name, avatar, code. create passes its fields back in
     * that same order, so swapping any two string parameters would silently store values under the
     * wrong keys.
     */
    public SetProfileSettings(int i, String str, String str2, String str3, String str4, String str5, Continuation continuation) {
        super(2, continuation);
        this.$id = i;
        this.$uid = str;
        this.$account = str2;
        this.$name = str3;
        this.$avatar = str4;
        this.$code = str5;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance copies all six captured values and binds the preferences argument in
        // L$0.
        SetProfileSettings setProfileSettings = new SetProfileSettings(this.$id, this.$uid, this.$account, this.$name, this.$avatar, this.$code, continuation);
        setProfileSettings.L$0 = obj;
        return setProfileSettings;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SetProfileSettings) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        mutablePreferences.set(AppPreferences.userIdInt, new Integer(this.$id));
        // String values are set as given, with no blank or trim check.
        mutablePreferences.set(AppPreferences.userUid, this.$uid);
        mutablePreferences.set(AppPreferences.userAccount, this.$account);
        mutablePreferences.set(AppPreferences.userName, this.$name);
        mutablePreferences.set(AppPreferences.userAvatar, this.$avatar);
        mutablePreferences.set(AppPreferences.userCode, this.$code);
        // isLoggedIn is set to true with no condition; nothing here writes false.
        mutablePreferences.set(AppPreferences.isLoggedIn, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
