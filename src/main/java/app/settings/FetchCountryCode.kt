/*
 * Reads the stored language code once, returning "cn" when the key has never been written.
 */
package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取当前持久化的国家语言码。
 *
 * 当值不存在时返回 `"cn"`。
 */
class FetchCountryCode(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用国家语言码设置的当前快照。
     *
     * @return 存在时返回已存语言码，否则返回 "cn"。
     */
    suspend operator fun invoke(): String {
        val store = SettingsStore.getDataStore2(repository.context)
        // first() takes the current snapshot and then stops collecting, so later changes to the
        // store are not seen by this call.
        val prefs = store.data.first()
        return prefs[AppPreferences.language] ?: "cn"
    }
}
