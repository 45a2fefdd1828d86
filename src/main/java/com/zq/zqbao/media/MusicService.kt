/*
 * Plays a looping raw background track inside a started foreground service that shows a silent,
 * minimum-importance notification. onCreate creates the notification channel on API 26 and above.
 * Each onStartCommand first posts the ongoing notification under id 1001, then acts on the intent
 * action: start, pause, resume or stop. One MediaPlayer field is shared between
 * playBackgroundMusic, which creates it lazily, and releasePlayer, which stops it, releases it and
 * sets it to null. onDestroy, onTaskRemoved and the stop action all tear down through
 * releasePlayer.
 */
package com.zq.zqbao.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zq.zqbao.R

/**
 * 背景音乐前台服务：
 * - 前台服务 + 静音通知：尽量不打扰用户
 */
class MusicService : Service() {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    companion object {
        const val defaultFlags: Int = 0
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26. The id here must match the one passed to
        // the builder in onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "bg_music_channel",
                "背景音乐",
                NotificationManager.IMPORTANCE_MIN
            ).apply {
                setShowBadge(false)
                // A null sound and disabled vibration keep the channel silent. Once the channel
                // exists, the app cannot change these settings by recreating it.
                setSound(null, null)
                enableVibration(false)
            }
            val nm = getSystemService(NotificationManager::class.java)
            nm?.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 无论收到什么指令，都先进入前台
        val notification: Notification = NotificationCompat.Builder(this, "bg_music_channel")
            .setContentTitle(getString(R.string.app_name))
            .setContentText("背景音乐播放中")
            .setSmallIcon(R.drawable.ic_launcher_mipmap)
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // 这里不传 foregroundServiceType
        startForeground(1001, notification)

        // A null intent, as on a sticky restart, or an unknown action leaves the service in the
        // foreground without touching the player.
        when (intent?.action) {
            "com.zq.zqbao.media.ACTION_START" -> playBackgroundMusic()
            "com.zq.zqbao.media.ACTION_PAUSE" -> {
                try {
                    if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                } catch (e: Exception) {
                    Log.e("MusicService", "暂停背景音乐失败: ${e.message}")
                }
            }
            "com.zq.zqbao.media.ACTION_RESUME" -> {
                try {
                    if (mediaPlayer != null) {
                        // Resume only restarts an existing paused player. If the player was never
                        // created or was released, it falls back to building a new one through
                        // playBackgroundMusic.
                        if (mediaPlayer?.isPlaying == false) mediaPlayer?.start()
                    } else {
                        playBackgroundMusic()
                    }
                } catch (e: Exception) {
                    Log.e("MusicService", "恢复背景音乐失败: ${e.message}")
                }
            }
            "com.zq.zqbao.media.ACTION_STOP" -> {
                // onDestroy calls releasePlayer again after stopSelf, and the nulled field makes
                // that second call do nothing.
                releasePlayer()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_STICKY
            }
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // 任务被移除时停止播放并结束服务
        releasePlayer()
        // Removing the app's task stops the music and removes the notification, the same teardown
        // as the stop action.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    fun playBackgroundMusic() {
        // Returning early keeps a repeated START from rebuilding or restarting a track that is
        // already playing.
        if (mediaPlayer?.isPlaying == true) return
        try {
            if (mediaPlayer == null) {
                // MediaPlayer.create returns null on failure, so the field stays null and a later
                // START or RESUME tries again.
                mediaPlayer = MediaPlayer.create(applicationContext, R.raw.background_music)?.apply {
                    isLooping = true
                    // On a playback error the player releases itself. The field is cleared only if
                    // it still points to that player, so the next start builds a fresh one.
                    // Returning true marks the error as handled, so no completion callback
                    // follows.
                    setOnErrorListener { mp, _, _ ->
                        mp.release()
                        if (mediaPlayer === mp) mediaPlayer = null
                        true
                    }
                }
            }
            mediaPlayer?.start()
        } catch (e: Exception) {
            Log.e("MusicService", "播放背景音乐失败: ${e.message}")
        }
    }

    fun releasePlayer() {
        try {
            mediaPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
            mediaPlayer = null
        } catch (e: Exception) {
            Log.e("MusicService", "释放 MediaPlayer 失败: ${e.message}")
        }
    }
}
