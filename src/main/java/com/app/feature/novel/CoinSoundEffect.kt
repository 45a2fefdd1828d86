/*
 * Plays a coin sound and fades the reward in, then hands the reward's token to onDone. isAnimating
 * stays true for the whole run, about 920 ms of fade plus a 120 ms pause.
 */
package com.app.feature.novel

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.util.Log
import com.fendano.ysmfxs.R
import kotlinx.coroutines.delay

internal suspend fun CoinSoundEffect(context: Context, alpha: Animatable<Float, AnimationVector1D>, reward: ChapterCoinReward, isAnimating: MutableState<Boolean>, onDone: State<(Long) -> Unit>) {
        isAnimating.value = true
        // Sound errors are caught and logged, so the fade still runs.
        runCatching {
            val player = MediaPlayer.create(context.applicationContext, R.raw.coin_audio)
                ?: return@runCatching
            // The player releases itself when playback ends or fails, and returning true marks the
            // error as handled.
            player.setOnCompletionListener { it.release() }
            player.setOnErrorListener { it1, _, _ ->
                it1.release()
                true
            }
            player.start()
        }.onFailure {
            Log.w(NOVEL_HOME_LOG_TAG, "小说章节金币音效播放异常: ${it.message}")
        }
        alpha.snapTo(0.0f)
        alpha.animateTo(
            1.0f, tween(920, easing = FastOutSlowInEasing)
        )
        delay(120.toLong())
        // onDone is read only here, so the newest callback gets the token.
        isAnimating.value = false
        (onDone.value)(reward.token)
    }
