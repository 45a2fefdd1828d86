/*
 * Delayed retry step for banner loading, run as a coroutine. The first pass through invokeSuspend
 * starts the delay and, if it suspends, returns the suspended marker. The resume pass skips the
 * delay because label is already 1, and calls loadBanner.
 */
package app.ads;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.DelayKt;

/**
 * Coroutine body that waits retryDelayMs, then calls loadBanner again for the same slot and
 * listener, one attempt later: retry index 2 asks for attempt 3.
 * create builds a fresh instance for each launch.
 */
public final class RetryLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdCallback $listener;
    public final long $retryDelayMs;
    public final int $retryIndex;
    public final String $slotId;
    public final GroMoreAdManager this$0;
    /**
     * Set to 0 before the delay and 1 after it starts; this is the only state the body keeps.
     */
    public int label;

    public RetryLoadJob(int i, long j, Continuation continuation, AdCallback bannerLoadCallback, GroMoreAdManager adManager, String str) {
        super(2, continuation);
        this.this$0 = adManager;
        this.$slotId = str;
        this.$listener = bannerLoadCallback;
        this.$retryIndex = i;
        this.$retryDelayMs = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdCallback bannerLoadCallback = this.$listener;
        GroMoreAdManager adManager = this.this$0;
        String str = this.$slotId;
        // Passes retryIndex unchanged; the +1 is applied only when the load is made.
        return new RetryLoadJob(this.$retryIndex, this.$retryDelayMs, continuation, bannerLoadCallback, adManager, str);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RetryLoadJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // On resume label is already 1, so the delay is not started a second time.
        if (this.label == 0) {
            this.label = 1;
            // A zero or negative delay returns without suspending, so the load runs in the same
            // pass; if the coroutine is cancelled while waiting, delay throws and loadBanner is
            // never called.
            if (DelayKt.delay(this.$retryDelayMs, this) == suspended) {
                return suspended;
            }
        }
        // Retries the banner load with the next attempt index
        this.this$0.loadBanner(this.$slotId, this.$listener, this.$retryIndex + 1);
        return Unit.INSTANCE;
    }
}
