package app.settings

import kotlinx.coroutines.flow.first

/**
 * 读取一个在 Preferences 中存储为 String 但作为 Double 暴露的键。
 *
 * 当键不存在或不是有效 Double 时返回 0.0。
 */
class FetchDoubleSettingZero(
    private val repository: AppPreferences,
) {
    /**
     * 拉取并解引用 Double 设置的当前快照。
     *
     * @return 存在且可解析时返回已存 Double，否则返回 0.0。
     */
    suspend operator fun invoke(): Double {
        val store = SettingsStore.getDataStore2(repository.context)
        val prefs = store.data.first()
        // Stored "12.5" yields 12.5; absent or unparsable text yields 0.0, indistinguishable from
        // a stored zero.
        return prefs[AppPreferences.rewardedEcpmYuan]?.toDoubleOrNull() ?: 0.0
    }
}
