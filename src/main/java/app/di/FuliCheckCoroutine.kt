/*
 * Waits for MainActivity.waitForCodeId and prefetches the fuli page only when it returns true.
 */
package app.di

import com.fendano.ysmfxs.MainActivity

/**
 * 等待 MainActivity 的前置检查通过后预取福利页面数据。
 */
class FuliCheckCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        val completedNormally = activity.waitForCodeId()
        if (!completedNormally) return
        activity.fuliRepository.prefetchFuliPage()
    }
}
