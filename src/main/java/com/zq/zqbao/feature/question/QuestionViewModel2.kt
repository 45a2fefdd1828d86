/*
 * A Hilt view model that loads the locally stored user into uiState once, when it is created.
 * uiState starts as null and is filled by a coroutine in viewModelScope. Observers must handle
 * null until getLocalUser returns, and afterwards too, since the result is nullable.
 */
package com.zq.zqbao.feature.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import music.BgMusicManager
import audio.SoundEffectManager
import com.zq.zqbao.data.local.db.entity.UserEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.settings.AppPreferences
import app.compose.dispatch.EventReporter
import java.util.regex.Pattern
import javax.inject.Inject

@HiltViewModel
class QuestionViewModel2 @Inject constructor(
    private val repository: QuestionRepository,
    prefs: AppPreferences,
    bgMusicManager: BgMusicManager,
    eventTracker: EventReporter,
    soundEffectManager: SoundEffectManager
) : ViewModel() {

    companion object {
        /**
         * Matches 15 digits, 18 digits, or 17 digits followed by a digit or uppercase X, each
         * anchored to the whole string.
         */
        private val ID_PATTERN =
            Pattern.compile(
                "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X)$)"
            )

    }

    val uiState =
        MutableStateFlow<UserEntity?>(null)

    init {

        MutableStateFlow(null)
        MutableStateFlow(emptyList<Any>())
        MutableStateFlow(Unanswered)

        val teenModeState =
            MutableStateFlow(true)

        MutableStateFlow(false)
        MutableStateFlow(false)
        MutableStateFlow(false)
        MutableStateFlow(null)
        ArrayList<Any>()

        // The preference value replaces the initial true.
        teenModeState.value =
            prefs.isTeenModeEnabled()

        // Runs asynchronously after construction and is cancelled when the view model is cleared.
        viewModelScope.launch {
            uiState.value =
                repository.getLocalUser()
        }
    }
}
