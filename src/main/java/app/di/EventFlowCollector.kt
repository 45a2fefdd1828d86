package app.di

import com.fendano.ysmfxs.MainActivity

/**
 * 订阅主页事件流的独立组件。
 */
class EventFlowCollector(private val activity: MainActivity) {

    /** 收集主页切换 Tab 事件流。 */
    suspend fun collectTabSwitchEvents() {
        // Suspends until cancelled. An event carrying a tab index switches the main screen to
        // that tab; other events are ignored.
        activity.mainViewModel.tabSwitchEventsFlow.collect { event ->
            val tab = event?.trim()?.toIntOrNull() ?: return@collect
            activity.mainViewModel.selectTab(tab)
        }
    }

}
