/*
 * Kind 0 logs a tracking event with the NovelItem's tab. Any other kind shows one of two toasts,
 * picked by a Boolean argument.
 */
package com.app.feature.novel

internal class ReaderTabOrToastHandler(private val owner: NovelViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> owner.trackEvent("重复点击底部导航返回顶部", "小说Tab", extra = mapOf("tab" to (arg as NovelItem).tab))
            else -> owner.showToast(if (arg as Boolean) "已获得阅读奖励" else "广告已关闭")
        }
    }
}
