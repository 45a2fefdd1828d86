/*
 * Reads the adShowInterstitial flag from one DataStore snapshot; a missing key yields false.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 广告是否显示广告页面 */
    class ReadAdShowInterstitial(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.adShowInterstitial] ?: false
}
}
