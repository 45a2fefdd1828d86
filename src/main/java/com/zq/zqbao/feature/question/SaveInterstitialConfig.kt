/*
 * Stores the interstitial flag in the settings DataStore under adShowInterstitial. edit suspends
 * until the change is written.
 */
package com.zq.zqbao.feature.question

import androidx.datastore.preferences.core.edit
import app.settings.AppPreferences
import app.settings.settingsDataStore

class SaveInterstitialConfig(private val viewModel: QuestionViewModel, private val showInterstitial: Boolean) {
    suspend fun save() {
        viewModel.prefs.context.settingsDataStore.edit { it[AppPreferences.adShowInterstitial] = showInterstitial }
    }
}
