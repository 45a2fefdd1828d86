package music

import android.content.Context
import android.content.Intent
import com.zq.zqbao.media.MusicService

/**
 * 背景音乐：MainActivity 与各页面持有的入口；播放由 [MusicService] 完成（答题页发送其 ACTION_*）。
 */
class BgMusicManager(private val context: Context) {
    /** 停止播放并结束 [MusicService]（其 onDestroy 释放播放器）。 */
    fun stop() {
        context.stopService(Intent(context, MusicService::class.java))
    }

    fun release() = stop()
}
