/*
 * Wraps the activity and both states in a kind 0 StateCollector and collects
 * AppModule.chapterEvents with it, so invoke stays suspended for as long as that collection runs.
 */
package app.di

import androidx.compose.runtime.MutableState
import account.AppModule
import com.fendano.ysmfxs.MainActivity

// 持续收集全局事件，收到事件时更新文本与可见状态
class LoadAndCollectAction(
    private val activity: MainActivity,
    private val messageState: MutableState<String>,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun invoke() {
        val collector = StateCollector(0, activity, messageState, visibleState)
        AppModule.chapterEvents.collect(collector)
    }
}
