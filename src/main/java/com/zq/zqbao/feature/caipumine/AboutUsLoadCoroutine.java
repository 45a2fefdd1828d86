/*
 * Loads one value from the view model's prefs and puts it into that view model's icpNumberState.
 * invoke makes a fresh copy through create and runs invokeSuspend straight through. There is no
 * suspension point, so the read and the state update both finish before invoke returns Unit.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.settings.AppPreferences;

/**
 * Reads a stored text value from prefs and publishes it through MineInfoViewModel.icpNumberState.
 */
public final class AboutUsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the view model that owns the state. create passes it to each copy, so every run
     * writes into the same icpNumberState.
     */
    public final MineInfoViewModel this$0;

    /**
     * Arity 2 matches the (scope, continuation) shape of Function2.
     */
    public AboutUsLoadCoroutine(MineInfoViewModel aboutUsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = aboutUsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the view model and the new continuation carry over.
        return new AboutUsLoadCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        AboutUsLoadCoroutine coroutine = (AboutUsLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it, so nothing is published
        // from a failed result.
        ResultKt.throwOnFailure(result);
        MineInfoViewModel aboutUsViewModel = this.this$0;
        AppPreferences prefs = aboutUsViewModel.prefs;
        // This is a null check on prefs: a null prefs throws NullPointerException here, before any
        // read or state change.
        prefs.getClass();
        // The filing number is read from prefs (a blocking read), then published.
        String str = prefs.getBeian();
        aboutUsViewModel.icpNumberState.setValue(str);
        return Unit.INSTANCE;
    }
}
