/*
 * Coroutine body that starts a reward-video load through the view model's ad manager. It never
 * suspends: invokeSuspend runs once, reads the ad manager and the current slot type from the view
 * model, and passes them with the stored title and an AdLoadCallback bound to the view model,
 * activity and ad unit id.
 */
package com.app.feature.novel;

import android.app.Activity;

import app.ads.GroMoreAdManager;
import app.di.AdLoadCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchAdCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NovelViewModel repository;
    public final Activity activity;
    public final String title;
    public final String adUnitId;

    public LaunchAdCoroutine(NovelViewModel $repository, String $title, Activity $activity, String $adUnitId, Continuation $completion) {
        super(2, $completion);
        this.repository = $repository;
        this.title = $title;
        this.activity = $activity;
        this.adUnitId = $adUnitId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> $completion) {
        // create copies the four captured values into a fresh instance, so each launch runs with
        // its own state.
        return new LaunchAdCoroutine(this.repository, this.title, this.activity, this.adUnitId, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((LaunchAdCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown before any ad work starts.
        ResultKt.throwOnFailure($result);
        NovelViewModel repository = this.repository;
        GroMoreAdManager adManager = repository.adManager;
        // The slot type is read when the coroutine runs, not at construction, so it reflects the
        // socket helper's state at that moment.
        int slotType = repository.socketHelper.currentSlotType();
        AdLoadCallback callback = new AdLoadCallback(repository, this.activity, this.adUnitId);
        GroMoreAdManager.loadRewardVideo$default(adManager, this.title, slotType, callback, false, 24);
        return Unit.INSTANCE;
    }
}
