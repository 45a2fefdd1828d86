/*
 * Takes the first emitted snapshot of the settings DataStore and returns the stored adAdvCpTime
 * value, or 0 when the key is absent.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 体验卡剩余秒数 ----------------
    /** 获取广告体验卡剩余秒数 */
    class ReadAdAdvCpTime(private val store: AppPreferences) {
    suspend operator fun invoke(): Int {
    return store.context.settingsDataStore.data.first()[AppPreferences.adAdvCpTime] ?: 0
}
}
