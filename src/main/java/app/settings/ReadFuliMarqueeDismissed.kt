/*
 * Reads the fuliMarqueeDismissedInSession flag from one settings snapshot; it is false when
 * absent, so the marquee counts as not dismissed.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 福利跑马灯本次登录已关闭 ----------------
    /** 本次登录内福利跑马灯是否已关闭（未关闭为 false） */
    class ReadFuliMarqueeDismissed(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.fuliMarqueeDismissedInSession] ?: false
}
}
