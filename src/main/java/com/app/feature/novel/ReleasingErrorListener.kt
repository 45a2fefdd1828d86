/*
 * Releases the player on any playback error and reports it as handled; a nonzero variant swallows
 * failures from release.
 */
package com.app.feature.novel

import android.media.MediaPlayer

class ReleasingErrorListener(
    private val variant: Int
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (variant) {
            0 -> mp.release()
            else -> runCatching { mp.release() }
        }
        return true
    }
}
