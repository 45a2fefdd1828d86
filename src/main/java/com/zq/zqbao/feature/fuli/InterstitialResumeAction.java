/*
 * Callback run when an interstitial ad flow ends. It drops the interstitial entry from the ad
 * manager's per-type info map, then resumes a waiting coroutine with true. The shared
 * AtomicBoolean lets whichever holder flips it first do the resume, so the continuation is resumed
 * by this callback at most once.
 */
package com.zq.zqbao.feature.fuli;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdType;
import app.ads.GroMoreAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;

public final class InterstitialResumeAction implements Function0 {
    public final RedBagRainViewModel viewModel;
    public final AtomicBoolean resumed;
    public final CancellableContinuation continuation;

    public InterstitialResumeAction(RedBagRainViewModel redBagRainViewModel, AtomicBoolean atomicBoolean, CancellableContinuation cancellableContinuation) {
        this.viewModel = redBagRainViewModel;
        this.resumed = atomicBoolean;
        this.continuation = cancellableContinuation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        GroMoreAdManager adManager = this.viewModel.getAdvHelper();
        AdType adType = AdType.INTERSTITIAL;
        // The removal runs on every call, even when the continuation was already resumed or
        // cancelled.
        adManager.getAdInfoByType().remove(adType);
        AtomicBoolean atomicBoolean = this.resumed;
        CancellableContinuation cancellableContinuation = this.continuation;
        // resume only once, and only while the waiter is still active
        if (atomicBoolean.compareAndSet(false, true) && cancellableContinuation.isActive()) {
            // Resuming with TRUE delivers a Boolean result to the suspended caller waiting on this
            // continuation.
            cancellableContinuation.resumeWith(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
