/*
 * Reads teenModeHasPassword from the first settings snapshot; with no stored value it reports that
 * no password has been set.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 青少年模式 ----------------
    /** 青少年模式是否已设置密码 */
    class ReadTeenModeHasPassword(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.teenModeHasPassword] ?: false
}
}
