package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 Int 的键。
 *
 * 当键不存在时返回 0。
 */
class FetchIntSetting(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用 Int 设置的当前快照。
     *
     * @return 存在时返回已存储的 Int，否则返回 0。
     */
    suspend operator fun invoke(): Int {
        val store = SettingsStore.getDataStore2(repository.context)
        // first() takes a single snapshot and cancels collection; later writes are not observed.
        val prefs = store.data.first()
        return prefs[AppPreferences.flowType] ?: 0
    }
}
