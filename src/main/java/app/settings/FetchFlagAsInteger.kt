package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个存储为布尔值的开关 Preference。
 *
 * 当值为 `true` 时返回 `1`。当值为 `false` 或未设置时
 * 返回 `null`。
 */
class FetchFlagAsInteger(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用标志设置的当前快照。
     *
     * @return 已存布尔值为 true 时为 1，否则为 null。
     */
    suspend operator fun invoke(): Int? {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // Comparing with true makes stored false and an absent key both return null, never 0.
        return if (prefs[AppPreferences.isClick] == true) 1 else null
    }
}
