/*
 * Repeats forever: it waits interval seconds, asks the activity whether this tick for cpIndex is
 * blocked, and otherwise asks it to load an interstitial. Only cancellation ends the loop, while
 * other exceptions are logged before the next wait.
 */
package app.di

import app.support.AppLog

import com.fendano.ysmfxs.MainActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class TabInterstitialTimer(
    private val cpIndex: Int,
    private val interval: Int,
    private val activity: MainActivity
) {
    suspend fun run() {
        AppLog.d("主Tab插屏计时器启动: cpIndex=$cpIndex, interval=${interval}s")
        while (true) {
            try {
                AppLog.d("主Tab插屏计时器等待: cpIndex=$cpIndex, nextTickAfter=${interval}s")
                // Multiplying by 1000L gives Long milliseconds, for example interval 30 waits
                // 30_000 ms.
                delay(interval * 1000L)

                AppLog.d("主Tab插屏计时器tick: cpIndex=$cpIndex, interval=${interval}s")
                val blockReason = activity.checkTimerBlockReason(cpIndex, interval)
                if (blockReason != null) {
                    AppLog.d("主Tab插屏tick跳过: cpIndex=$cpIndex, reason=$blockReason")
                    continue
                }

                activity.loadInterstitialAd(cpIndex, interval)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.d("主Tab插屏计时器循环异常: cpIndex=$cpIndex, interval=${interval}s, error=${e.message}")
            }
        }
    }
}
