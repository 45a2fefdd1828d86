/*
 * Asks the fuli view model to select a tab only when a tab index is given, the dialog is allowed
 * and enabled, and no dialog is already showing.
 */
package com.zalratec.app.feature.main

import androidx.compose.runtime.State
import com.zq.zqbao.feature.fuli.FuliViewModel

/** 协程恢复体 */
internal class FuliDialogTriggerCoroutine(
    private val tabIndex: Int?,
    private val enabled: Boolean,
    private val navigator: FuliViewModel,
    private val fuliDialogAllowed: State<Boolean>,
    private val isDialogShowing: State<Boolean>,
    private val selectedTab: State<Int>,
) {
    suspend fun run() {
        val tab = tabIndex ?: return
        if (!fuliDialogAllowed.value || isDialogShowing.value || !enabled) return
        val message = "全局福利弹窗请求触发: source=tabbar_enter_or_switch, tab=$tab, selectedTab=${selectedTab.value}"
        // The label follows selectedTab rather than tabIndex: tabIndex 2 with selectedTab 0 calls
        // selectTab(2, "小说首页"), and values outside 0..3 give "未知Tab".
        val tabName = when (selectedTab.value) {
            0 -> "小说首页"
            1 -> "书架"
            2 -> "赚钱"
            3 -> "我的"
            else -> "未知Tab"
        }
        navigator.selectTab(tab, tabName)
    }
}
