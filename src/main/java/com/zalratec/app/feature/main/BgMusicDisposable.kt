package com.zalratec.app.feature.main

import androidx.compose.runtime.DisposableEffectResult
import com.fendano.ysmfxs.MainActivity

class BgMusicDisposable(
    private val bgMusicEnabled: Boolean,
    private val activity: MainActivity
) : DisposableEffectResult {
    /**
     * Does nothing unless background music is enabled here and the preference also allows playing
     * it.
     */
    override fun dispose() {
        if (!bgMusicEnabled) return
        if (activity.prefs.shouldPlayBgMusic()) {
            // Only touches the manager; fails if it was never initialized
            activity.bgMusicManager
        }
    }
}
