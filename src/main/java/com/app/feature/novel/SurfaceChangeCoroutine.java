/*
 * Pushes main-tab state from a MainTabInterstitialState onto MainActivity as a coroutine body;
 * invoke builds a fresh copy through create and runs it immediately. When enabled and the activity
 * is non-null, it copies the active flag and the CpIndex value onto the activity. It then calls
 * refreshTimerState with the reason string surface_change. The body never suspends and returns
 * Unit.
 */
package com.app.feature.novel;

import com.fendano.ysmfxs.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SurfaceChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final MainActivity activity;
    public final MainTabInterstitialState surface;

    public SurfaceChangeCoroutine(boolean enabled, MainActivity activity, MainTabInterstitialState surface, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.activity = activity;
        this.surface = surface;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        MainTabInterstitialState mainTabInterstitialState = this.surface;
        return new SurfaceChangeCoroutine(this.enabled, this.activity, mainTabInterstitialState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        SurfaceChangeCoroutine coroutine = (SurfaceChangeCoroutine) create(p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.enabled) {
            MainActivity mainActivity = this.activity;
            // A null activity skips the whole update: nothing is set on it and no timer refresh
            // happens.
            if (mainActivity != null) {
                MainTabInterstitialState mainTabInterstitialState = this.surface;
                mainActivity.setMainTabActive(mainTabInterstitialState.getActive());
                mainActivity.setActiveCpIndex(mainTabInterstitialState.getCpIndex());
                // Runs only after both setters, so it comes after the activity already holds the
                // new active flag and CpIndex.
                mainActivity.refreshTimerState("surface_change");
            }
        }
        return Unit.INSTANCE;
    }
}
