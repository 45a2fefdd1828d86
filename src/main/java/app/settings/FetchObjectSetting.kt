package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个固定的 Preferences 键。
 *
 * 当键不存在时返回 null。
 */
class FetchObjectSetting(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用对象设置的当前快照。
     *
     * @return 存在时返回存储的值，否则返回 null。
     */
    suspend operator fun invoke(): Any? {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // No default here: callers must handle null when the ipAddress key is absent.
        return prefs[AppPreferences.ipAddress]
    }
}
