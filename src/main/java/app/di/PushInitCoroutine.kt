/*
 * Fetches push settings on the IO dispatcher, applies them to the application, then initializes
 * PushManager. If any Exception is thrown, PushManager.init is still called from the catch block.
 */
package app.di

import app.support.AppLog
import com.fendano.ysmfxs.TikuApplication
import com.zq.zqbao.push.PushManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ========== 推送模块初始化：在 IO 线程拉取推送配置后初始化 PushManager，出现异常时同样初始化 ==========

class PushInitCoroutine(
    private val app: TikuApplication
) {
    suspend fun run() {
        try {
            val repository = app.pushConfigRepository
            // Only the fetch leaves the caller's dispatcher; applying the settings and
            // initializing PushManager run back on it.
            val settings = withContext(Dispatchers.IO) { repository.getPushConfigs() }
            TikuApplication.applyPushConfigs(app, settings)
            PushManager.init(app)
            AppLog.i("推送模块初始化完成，配置条数=${settings.size}")
        } catch (e: Exception) {
            AppLog.w("推送模块初始化异常: ${e.message}")
            PushManager.init(app)
        }
    }
}
