/*
 * Undoes one registration when a Compose DisposableEffect leaves composition, with kind choosing
 * how target and listener are cast and released. Kind 0 detaches an attach-state listener from a
 * FrameLayout and clears its children. Kinds 2, 7 and 8 unregister a BroadcastReceiver from a
 * Context. Every other kind, including unknown values that reach the default branch, removes a
 * lifecycle observer from a LifecycleOwner. The casts happen only inside dispose, so a kind that
 * does not match the stored objects fails there with ClassCastException, not at construction.
 */
package com.app.feature.novel;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import android.content.BroadcastReceiver;
import android.view.View;
import androidx.lifecycle.LifecycleObserver;

public final class DisposableEffectHandle implements DisposableEffectResult {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object listener;

    public /* synthetic */ DisposableEffectHandle(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.listener = object2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                View.OnAttachStateChangeListener attachListener = (View.OnAttachStateChangeListener)this.listener;
                FrameLayout container = (FrameLayout)this.target;
                container.removeOnAttachStateChangeListener(attachListener);
                // removeAllViews also drops every child of the container, not only the listener.
                container.removeAllViews();
                break;
            }
            case 1: {
                ((LifecycleOwner)this.target).getLifecycle().removeObserver((LifecycleObserver)this.listener);
                break;
            }
            case 2: {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the empty catch lets dispose finish quietly in that case.
                try {
                    ((Context)this.target).unregisterReceiver((BroadcastReceiver)this.listener);
                }
                catch (Exception exception) {}
                break;
            }
            case 3: {
                ((LifecycleOwner)this.target).getLifecycle().removeObserver((LifecycleObserver)this.listener);
                break;
            }
            case 4: {
                ((LifecycleOwner)this.target).getLifecycle().removeObserver((LifecycleObserver)this.listener);
                break;
            }
            case 5: {
                ((LifecycleOwner)this.target).getLifecycle().removeObserver((LifecycleObserver)this.listener);
                break;
            }
            case 6: {
                ((LifecycleOwner)this.target).getLifecycle().removeObserver((LifecycleObserver)this.listener);
                break;
            }
            case 7: {
                // Unlike kinds 2 and 8, failure here is not silent: the throwable is handed to
                // kotlin.ResultKt.createFailure.
                try {
                    ((Context)this.target).unregisterReceiver((BroadcastReceiver)this.listener);
                }
                catch (Throwable throwable) {
                    kotlin.ResultKt.createFailure(throwable);
                }
                break;
            }
            case 8: {
                try {
                    ((Context)this.target).unregisterReceiver((BroadcastReceiver)this.listener);
                }
                catch (Exception exception) {}
                break;
            }
            default: {
                ((LifecycleOwner)this.target).getLifecycle().removeObserver((LifecycleObserver)this.listener);
            }
        }
    }

    /**
     * This constructor is for the receiver case: it always sets kind 7 and does not keep the
     * DisposableEffectScope argument.
     */
    public DisposableEffectHandle(DisposableEffectScope disposableEffectScope, Context context, BroadcastReceiver receiver) {
        this.kind = 7;
        this.target = context;
        this.listener = receiver;
    }
}
