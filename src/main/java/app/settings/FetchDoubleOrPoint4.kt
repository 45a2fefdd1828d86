package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 String 但作为 Double 暴露的键。
 *
 * 当键不存在或不是有效 Double 时返回 0.4。
 */
class FetchDoubleOrPoint4(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用 Double 设置的当前快照。
     *
     * @return 存在且可解析时返回已存 Double，否则返回 0.4。
     */
    suspend operator fun invoke(): Double {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // Stored "0.75" yields 0.75; an absent key or unparsable text like "n/a" yields 0.4.
        return prefs[AppPreferences.appRate]?.toDoubleOrNull() ?: 0.4
    }
}
