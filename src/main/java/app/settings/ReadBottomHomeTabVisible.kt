/*
 * Reads the bottomHomeTabVisible flag once; it defaults to true, so the tab counts as visible
 * until false is written.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 是否显示底部「首页」选项卡（default true） */
    class ReadBottomHomeTabVisible(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.bottomHomeTabVisible] ?: true
}
}
