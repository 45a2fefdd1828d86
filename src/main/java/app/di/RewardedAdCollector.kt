/*
 * Collects the activity's rewarded-ad prompt flow until cancelled. An event whose display type is
 * "toast", in any case, shows a short toast. Any other event is stored in loadFailPromptState for
 * the UI to render.
 */
package app.di

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ads.RewardedAdLoadFailPromptEvent
import com.fendano.ysmfxs.MainActivity

/**
 * 收集激励视频加载失败提示事件的独立组件。
 */
class RewardedAdCollector(
    private val activity: MainActivity,
    private val loadFailPromptState: MutableState<RewardedAdLoadFailPromptEvent?>
) {
    suspend fun collect() {
        val promptCenter = activity.rewardedAdPromptManager
        promptCenter.promptFlow.collect { event ->
            if (event.displayType.equals("toast", ignoreCase = true)) {
                Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
            } else {
                loadFailPromptState.value = event
            }
        }
    }
}
