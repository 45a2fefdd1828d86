package app.di

import com.fendano.ysmfxs.MainActivity

/**
 * 订阅主页事件流的独立组件。
 */
class EventFlowCollector(private val activity: MainActivity) {

    /** 收集主页切换 Tab 事件流。 */
    suspend fun collectTabSwitchEvents() {
        // Suspends until cancelled. Only SwitchTopTab events act: top navigation is reset to home
        // before the switch is broadcast.
        activity.mainViewModel.tabSwitchEventsFlow.collect { event ->
            if (event is UiEvent.SwitchTopTab) {
                activity.topNavViewModel.resetToHome()
                UnifiedEventBus.tryEmit(NavigationEvent.SwitchTopTab(event.tabId, event.subTab))
            }
        }
    }

}
