/*
 * Parses the text-stored advCoin balance to Double, returning 0.0 when it is absent or not
 * numeric.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 金币余额 */
    class ReadAdvCoin(private val store: AppPreferences) {
    suspend operator fun invoke(): Double {
    return store.context.settingsDataStore.data.first()[AppPreferences.advCoin]?.toDoubleOrNull() ?: 0.0
}
}
