package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 Int 的键。
 *
 * 当键不存在或非正值时返回 20。
 */
class FetchPositiveIntSetting(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用正 Int 设置的当前快照。
     *
     * @return 存在且为正值时返回已存 Int，否则返回 20。
     */
    suspend operator fun invoke(): Int {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        val stored = prefs[AppPreferences.questionFkMax]
        // Zero and negatives are treated like absence: stored 0 or -3 gives 20, stored 7 gives 7.
        return if (stored != null && stored > 0) stored else 20
    }
}
