/*
 * Coroutine body that hands a pending URL to an activity-result launcher. It reads the URL held in
 * a MutableState, launches it when one is present and then clears the state, so each URL is
 * launched once. invoke creates a new instance and runs the body straight through, since nothing
 * in it suspends.
 */
package com.zq.zqbao.feature.agent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class LaunchResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManagedActivityResultLauncher $launcher;
    /**
     * Holds the URL waiting to launch, or null when there is none. This body both reads it and
     * clears it.
     */
    public final MutableState $pendingLaunchUrl;

    public LaunchResultLambda(ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$launcher = managedActivityResultLauncher;
        this.$pendingLaunchUrl = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LaunchResultLambda(this.$launcher, this.$pendingLaunchUrl, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LaunchResultLambda launchResultLambda = (LaunchResultLambda) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's result is ignored and Unit is returned, which works because the body
        // completes without suspending.
        launchResultLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        float cardPadding = AgentScreensKt.CardPadding;
        MutableState mutableState = this.$pendingLaunchUrl;
        String url = (String) mutableState.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Null means nothing is pending, so the run ends without touching the launcher.
        if (url != null) {
            this.$launcher.launch(url);
            // Clearing after the launch means a later run of this body finds null and does not
            // launch the same URL twice.
            mutableState.setValue(null);
            return unit;
        }
        return unit;
    }
}
