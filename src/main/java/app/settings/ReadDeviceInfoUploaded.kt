/*
 * Reads deviceInfoUploaded once from the DataStore; with no stored key it returns false, meaning
 * not yet uploaded.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 设备上传 ----------------
    /** 设备信息是否已上传 */
    class ReadDeviceInfoUploaded(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.deviceInfoUploaded] ?: false
}
}
