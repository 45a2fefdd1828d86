/*
 * Cleanup result for a Compose DisposableEffect. It detaches a lifecycle observer from its owner
 * and then resets activity-related state. The kind value given at construction chooses the reset:
 * kind 0 calls a two-argument callback held in the state, and any other kind updates the
 * MainActivity held in the state.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fendano.ysmfxs.MainActivity;

import kotlin.jvm.functions.Function2;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final int kind;
    public final LifecycleOwner $owner;
    public final LifecycleEventObserver $observer;
    /**
     * Holds a Function2 when kind is 0 and a possibly null MainActivity for any other kind. It is
     * read only at dispose time.
     */
    public final State $activityState;

    public LifecycleObserverDisposable(LifecycleOwner owner, LifecycleEventObserver observer, State state, int kind) {
        this.kind = kind;
        this.$owner = owner;
        this.$observer = observer;
        this.$activityState = state;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Both branches remove the observer first, so the lifecycle stops delivering events before
        // the teardown actions run.
        switch (this.kind) {
            case 0:
                // For kind 0, the state's value is cast to Function2 and invoked with false and a
                // null second argument.
                this.$owner.getLifecycle().removeObserver(this.$observer);
                ((Function2) this.$activityState.getValue()).invoke(Boolean.FALSE, null);
                return;
            default:
                this.$owner.getLifecycle().removeObserver(this.$observer);
                MainActivity activity = (MainActivity) this.$activityState.getValue();
                // When the state holds null, only the observer removal happens. When it holds an
                // activity, its main tab flag is cleared, its active index is nulled and its timer
                // state is refreshed with a surface-change reason.
                if (activity != null) {
                    activity.setMainTabActive(false);
                    activity.setActiveCpIndex(null);
                    activity.refreshTimerState("surface_change");
                }
                return;
        }
    }
}
