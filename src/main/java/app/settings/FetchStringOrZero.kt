package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 String 的键。
 *
 * 当键不存在时返回 `"0"`。
 */
class FetchStringOrZero(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用 String 设置的当前快照。
     *
     * @return 存在时返回已存 String，否则返回 "0"。
     */
    suspend operator fun invoke(): String {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // The value stays a String; an absent key yields the text "0", not the number zero.
        return prefs[AppPreferences.mineFeedAdOpen] ?: "0"
    }
}
