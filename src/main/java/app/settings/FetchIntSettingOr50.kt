package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 Int 的键。
 *
 * 当键不存在时返回 50。
 */
class FetchIntSettingOr50(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用 Int 设置的当前快照。
     *
     * @return 存在时返回已存储的 Int，否则返回 50。
     */
    suspend operator fun invoke(): Int {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // Only a missing key falls back to 50; a stored zero or negative is returned unchanged.
        return prefs[AppPreferences.adInterstitialInterval] ?: 50
    }
}
