/*
 * Disposable effect body that ties the stored banner FrameLayout to an attach-state listener built
 * from the Boolean state and token, and keeps that listener registered only for the effect's
 * lifetime.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ViewAttachEffect(
    private val viewState: androidx.compose.runtime.MutableState<FrameLayout?>,
    private val viewToken: Long,
    private val attachedState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val view = viewState.value
        // With no view yet, a no-op dispose is returned and nothing is registered.
        if (view == null) {
            return scope.onDispose { }
        }
        val attachListener = BannerAttachListener(attachedState, viewToken)
        view.addOnAttachStateChangeListener(attachListener)
        // Seeds the state with the current attachment, because attach callbacks only fire on later
        // changes.
        attachedState.value = view.isAttachedToWindow
        return scope.onDispose {
            // Removed on dispose so the view keeps no listener from an effect that has ended.
            view.removeOnAttachStateChangeListener(attachListener)
        }
    }
}
