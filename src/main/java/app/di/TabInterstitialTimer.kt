package app.di

import com.fendano.ysmfxs.MainActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class TabInterstitialTimer(
    private val cpIndex: Int,
    private val interval: Int,
    private val activity: MainActivity
) {
    suspend fun run() {
        "主Tab插屏计时器启动: cpIndex=$cpIndex, interval=${interval}s".point()
        while (true) {
            try {
                "主Tab插屏计时器等待: cpIndex=$cpIndex, nextTickAfter=${interval}s".point()
                // The wait comes before the first tick, so the first attempt is one full interval
                // after start (interval 30 gives 30_000 ms).
                delay(interval * 1000L)

                "主Tab插屏计时器tick: cpIndex=$cpIndex, interval=${interval}s".point()
                val blockReason = activity.checkTimerBlockReason(cpIndex, interval)
                if (blockReason != null) {
                    "主Tab插屏tick跳过: cpIndex=$cpIndex, reason=$blockReason".point()
                    // A blocked tick still loops back to wait a full interval.
                    continue
                }

                MainActivity.loadInterstitialAd(activity, cpIndex, interval)
            } catch (e: CancellationException) {
                // Rethrown so cancelling the scope ends the loop; any other exception is logged
                // and ticking continues.
                throw e
            } catch (e: Exception) {
                "主Tab插屏计时器循环异常: cpIndex=$cpIndex, interval=${interval}s, error=${e.message}".point()
            }
        }
    }
}
