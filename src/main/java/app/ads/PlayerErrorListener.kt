/*
 * Handles MediaPlayer errors in two modes chosen by kind: mode 0 releases the failing player and
 * clears it from the overlay activity, and any other mode releases the player passed in as target.
 */
package app.ads

import android.media.MediaPlayer
import com.zq.zqbao.ad.AdRewardOverlayActivity

internal class PlayerErrorListener(
    private val target: Any,
    private val kind: Int
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (kind) {
            0 -> {
                mp?.release()
                val activity = target as AdRewardOverlayActivity
                if (activity.coinSoundPlayer == mp) {
                    activity.coinSoundPlayer = null
                }
                // Returning true marks the error as handled, so the player's completion listener
                // is not called.
                return true
            }
            else -> {
                (target as MediaPlayer).release()
                // Returning false lets MediaPlayer call its completion listener after this error.
                return false
            }
        }
    }
}
