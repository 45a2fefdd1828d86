/*
 * A coroutine body with no suspension point that navigates the held NavHostController to
 * sms_login, passing a NavOptionsConfigurator built with 2. invoke builds a fresh copy through
 * create and runs invokeSuspend on it at once with Unit, so the navigation happens before invoke
 * returns. create ignores its value argument and carries over only the controller.
 */
package app.navigation;

import kotlin.Unit;

import androidx.navigation.NavHostController;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SmsLoginNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController navController;

    public SmsLoginNavigation(NavHostController navController, Continuation completion) {
        super(2, completion);
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SmsLoginNavigation(this.navController, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        SmsLoginNavigation navigation = (SmsLoginNavigation) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resumed result is a Result.Failure, before any navigation
        // happens.
        ResultKt.throwOnFailure(result);
        this.navController.navigate("sms_login", new NavOptionsConfigurator(2));
        return Unit.INSTANCE;
    }
}
