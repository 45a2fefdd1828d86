package audio

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays short answer sounds (raw resources) for the quiz; each sound gets its own player, released
 * when it finishes. Built once by the DI with the application context.
 */
class SoundEffectManager(private val context: Context) {
    fun play(resId: Int) {
        val player = runCatching { MediaPlayer.create(context, resId) }.getOrNull() ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
