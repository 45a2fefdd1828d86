/*
 * Returns the value under pushConfigJson as stored, without parsing it, from one snapshot of the
 * settings store, or null when the key is absent.
 */
package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取单个 Preferences 键的当前值，不进行任何反序列化。
 */
class FetchPushConfigSetting(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用未类型化设置的当前快照。
     *
     * @return 已存储键的已存值，或键不存在时为 null。
     */
    suspend operator fun invoke(): Any? {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        return prefs[AppPreferences.pushConfigJson]
    }
}
