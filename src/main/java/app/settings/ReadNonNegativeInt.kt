/*
 * Returns adShowPosition only when it is zero or more; a missing key or a value like -1 yields
 * null.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 广告展示位置，返回 null 表示未设置或为无效值 */
    class ReadNonNegativeInt(private val store: AppPreferences) {
    suspend operator fun invoke(): Int? {
    val v = store.context.settingsDataStore.data.first()[AppPreferences.adShowPosition]
    return if (v != null && v >= 0) v else null
}
}
