/*
 * Serves as a DisposableEffect body: when enabled it adds a SurfaceLifecycleObserver built from
 * the page and selection states to the owner's lifecycle and returns a disposable holding the
 * owner, observer and selection state; when disabled it adds nothing and returns a
 * ResourceReleaser.
 */
package com.app.feature.novel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.zalratec.app.feature.main.LifecycleObserverDisposable

class LifecycleEffect(
    private val enabled: Boolean,
    private val owner: LifecycleOwner,
    private val pageState: State<MainTabInterstitialState>,
    private val selectedState: State<com.fendano.ysmfxs.MainActivity?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        if (!enabled) {
            return ResourceReleaser(0)
        }
        val observer = SurfaceLifecycleObserver(pageState, selectedState)
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer, selectedState, 1)
    }
}
