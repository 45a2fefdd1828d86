package com.zq.zqbao.feature.caipumine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.settings.AppPreferences;
import settings.ReadValueTask;

/**
 * Reads a stored text value from prefs and publishes it through AboutUsViewModel.userTextState.
 */
public final class AboutUsLoadCoroutine extends SuspendLambda implements Function2 {
    public final AboutUsViewModel this$0;

    public AboutUsLoadCoroutine(AboutUsViewModel aboutUsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = aboutUsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new AboutUsLoadCoroutine(this.this$0, continuation);
    }

    /**
     * Each call builds a fresh instance and runs its body immediately on the calling thread. The
     * result is always Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        AboutUsLoadCoroutine coroutine = (AboutUsLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        AboutUsViewModel aboutUsViewModel = this.this$0;
        AppPreferences prefs = aboutUsViewModel.prefs;
        prefs.getClass();
        ReadValueTask readValueTask = new ReadValueTask(prefs, null);
        String str;
        // Blocks the current thread until readValueTask returns its String, so the state is set
        // only after the read completes.
        try {
            // runBlocking declares InterruptedException
            str = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, readValueTask);
        } catch (InterruptedException exception) {
            throw new RuntimeException(exception);
        }
        // Null passes the cast, so a null read is stored as is.
        aboutUsViewModel.userTextState.setValue(str);
        return Unit.INSTANCE;
    }
}
