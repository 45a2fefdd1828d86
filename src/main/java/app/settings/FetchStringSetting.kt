package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 String 的键。
 *
 * 当键不存在时返回空 String。
 */
class FetchStringSetting(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用 String 设置的当前快照。
     *
     * @return 存在时返回已存储的 String，否则返回空值。
     */
    suspend operator fun invoke(): String {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // An absent key and a stored empty value both return empty; callers cannot tell them
        // apart.
        return prefs[AppPreferences.fuliName].orEmpty()
    }
}
