/*
 * Coroutine body that marks the main activity's Compose content as ready and then starts the
 * activity's ad preloads.
 */
package app.di;

import com.fendano.ysmfxs.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ComposeReadyCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    /**
     * Each start gets a fresh instance bound to the same activity and to the new continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ComposeReadyCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeReadyCoroutine coroutine = (ComposeReadyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so this runs it to the end at once and the result is always
        // Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any activity state is
        // touched.
        ResultKt.throwOnFailure(obj);
        Boolean bool = Boolean.TRUE;
        MainActivity mainActivity = this.activity;
        // The flag is set before the preloads, so composeReady already reads true by the time they
        // run.
        mainActivity.getComposeReady().setValue(bool);
        mainActivity.preloadAdsIfAgreed();
        mainActivity.preloadFloorRewardedAd("compose_ready");
        return Unit.INSTANCE;
    }
}
