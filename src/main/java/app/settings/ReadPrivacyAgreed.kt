/*
 * Reads the privacyAgreed flag once; a missing key means not agreed, so the result stays false
 * until it is set.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 隐私协议是否同意 */
    class ReadPrivacyAgreed(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.privacyAgreed] ?: false
}
}
