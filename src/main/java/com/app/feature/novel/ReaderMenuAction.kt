/*
 * Click callback whose behavior is picked by kind. viewModel and state are typed Any and cast in
 * each branch, so a mismatched pair makes invoke throw. Kinds 0 and 1 log a tracking event with
 * remainingCount passed as the chapter index. Kind 0 flips the theme, and kind 1 sets a Boolean
 * state to true. Any other kind reports an event, looks for the hosting Activity and passes it,
 * possibly null, to the function held in state.
 */
package com.app.feature.novel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableState
import com.zq.zqbao.feature.fuli.FuliViewModel

// kind: 0 = toggle day/night mode, 1 = open the catalog, otherwise = lucky wheel video click
private class ReaderMenuAction(
    private val kind: Int,
    private val viewModel: Any,
    private val target: NovelBook?,
    private val context: Any?,
    private val remainingCount: Int,
    private val state: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel as NovelViewModel
                state as ReaderSettings2
                // The label and the new theme both read the settings captured at construction, not
                // the value passed into onReaderSettingsChanged.
                val label = if (state.theme == ReaderTheme.Dark) "切换日间模式" else "切换夜间模式"
                viewModel.trackEvent(label, "小说阅读", book = target, chapterIndex = remainingCount)
                viewModel.onReaderSettingsChanged { current ->
                    current.copy(theme = if (state.theme == ReaderTheme.Dark) ReaderTheme.Light else ReaderTheme.Dark)
                }
            }
            1 -> {
                viewModel as NovelViewModel
                // The generic argument is erased at runtime, so only the MutableState type itself
                // is checked here.
                state as MutableState<Boolean>
                viewModel.trackEvent("打开阅读目录", "小说阅读", book = target, chapterIndex = remainingCount)
                state.value = true
            }
            else -> {
                viewModel as FuliViewModel
                // Function types are erased as well, so the parameter type is not verified by this
                // cast.
                state as (Activity?) -> Unit
                viewModel.reportEvent(
                    10031,
                    "source=lucky_wheel_button,action=watch_video_click,remainingCount=$remainingCount"
                )
                // Unwrap the context until an Activity is found
                var current: Context = context as Context
                var activity: Activity? = null
                while (true) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    // A context that is neither an Activity nor a wrapper ends the search with
                    // activity still null.
                    if (current !is ContextWrapper) break
                    current = current.baseContext
                }
                state(activity)
            }
        }
    }
}
