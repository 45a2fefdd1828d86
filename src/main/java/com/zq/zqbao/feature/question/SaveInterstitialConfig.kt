package com.zq.zqbao.feature.question

import androidx.datastore.preferences.core.edit
import app.settings.SetBooleanPref
import app.settings.dataStore

class SaveInterstitialConfig(private val viewModel: QuestionViewModel, private val showInterstitial: Boolean) {
    suspend fun save() {
        // edit suspends until the DataStore write has completed.
        viewModel.prefs.context.dataStore.edit { it[SetBooleanPref.KEY_IS_SHOW_INTERSTITIAL] = showInterstitial }
    }
}
