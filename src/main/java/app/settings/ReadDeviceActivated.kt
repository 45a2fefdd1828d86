/*
 * Reads the deviceActivated flag from the first settings snapshot; the device counts as inactive
 * until true is stored.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 设备激活 ----------------
    /** 设备是否已激活 */
    class ReadDeviceActivated(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.deviceActivated] ?: false
}
}
