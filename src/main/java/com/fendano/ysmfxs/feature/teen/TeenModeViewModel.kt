/*
 * Holds the teen-mode screen state in one StateFlow, seeded from preferences and then refreshed
 * once from userRepository.fetchUserStatus when the view model is created. Text-field edits and
 * dialog dismissals are synchronous copy updates on that state. updatePassword calls the
 * repository itself, writes the result back and then emits Synced. The other actions each launch a
 * job or action object that is given this view model, so those classes work on the same flows.
 * Because every change goes through update { copy(...) }, each writer changes only the fields it
 * names and keeps the rest.
 */
package com.fendano.ysmfxs.feature.teen

import app.account.UserRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.AppPreferences

sealed interface TeenModeEvent {
    data object Synced : TeenModeEvent
}

class TeenModeViewModel(
    internal val userRepository: UserRepository,
    prefs: AppPreferences,
) : ViewModel() {
    /**
     * hasPassword is true when either preference signal is set. enabled and agreed also need
     * isAdShowInterstitial(). For example, with that flag true but both password signals false,
     * hasPassword is false, so enabled and agreed are both false.
     */
    private val _uiState = MutableStateFlow(
        (prefs.isIsAnonymousUserBlocking || !prefs.getRawValue().isNullOrBlank()).let { hasPassword ->
            TeenModeUiState(
                enabled = prefs.isAdShowInterstitial() && hasPassword,
                hasPassword = hasPassword,
                agreed = prefs.isAdShowInterstitial() && hasPassword,
                loading = false,
                showSetPasswordDialog = false,
                showVerifyPasswordDialog = false,
                setPassword = "",
                setPasswordConfirm = "",
                verifyPassword = "",
            )
        },
    )
    /**
     * uiState is the MutableStateFlow itself, so a caller holding it can write state. uiStateFlow
     * is a read-only view of the same flow.
     */
    @JvmField
    val uiState = _uiState
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until the active collectors take it.
     */
    private val _events = MutableSharedFlow<TeenModeEvent>()
    val events = _events.asSharedFlow()

    /** Toast messages; SubmitVerifyPasswordJob emits, ObserveTeenModeJob shows them. */
    internal val mutableEventFlow = MutableSharedFlow<String>()
    val eventFlow = mutableEventFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            // loading is set before the request so the screen can show progress until one of the
            // two branches below clears it.
            _uiState.update { it.copy(loading = true) }
            userRepository.fetchUserStatus()
                .onSuccess { status ->
                    _uiState.update {
                        // enabled needs both server flags. agreed is forced true only in that case
                        // and otherwise keeps its earlier value, so a prior agreement is not
                        // undone.
                        it.copy(
                            enabled = status.enabled && status.hasPassword,
                            hasPassword = status.hasPassword,
                            agreed = if (status.enabled && status.hasPassword) true else it.agreed,
                            loading = false,
                        )
                    }
                }
                .onFailure {
                    // On failure only loading changes, so the state seeded from preferences stays
                    // on screen.
                    _uiState.update { it.copy(loading = false) }
                }
        }
    }

    /** Shows [message] as a toast through the event flow. */
    fun submitPassword(message: String) {
        viewModelScope.launch { SubmitVerifyPasswordJob(this@TeenModeViewModel, message).run() }
    }

    /** Collects the toast events; runs while the screen shows. */
    suspend fun checkDialogIfNeed(context: android.content.Context) {
        ObserveTeenModeJob(this, context).run()
    }

    /**
     * Both buttons go through TeenModeAction and differ only in the integer passed.
     */
    fun onAgreementClick() = TeenModeAction(this, 0).invoke()

    fun onActionButtonClick() = TeenModeAction(this, 1).invoke()

    fun onDismissSetPasswordDialog() = dismissSetPasswordDialog()

    fun onDismissVerifyPasswordDialog() = dismissVerifyPasswordDialog()

    /**
     * This does the same thing as onDismissSetPasswordDialog: it hides the set-password dialog as
     * well as clearing both of its fields.
     */
    fun clearPasswordFields() = dismissSetPasswordDialog()

    /**
     * This hides the verify dialog and clears its text, the same as onDismissVerifyPasswordDialog.
     */
    fun clearErrorMessage() = dismissVerifyPasswordDialog()

    fun onSetPasswordChanged(value: String) = _uiState.update { it.copy(setPassword = value) }

    fun onSetPasswordConfirmChanged(value: String) = _uiState.update { it.copy(setPasswordConfirm = value) }

    fun onVerifyPasswordChanged(value: String) = _uiState.update { it.copy(verifyPassword = value) }

    fun openTeenMode(password: String?) {
        viewModelScope.launch { OpenTeenModeJob(this@TeenModeViewModel, password).run() }
    }

    fun closeTeenMode(password: String) {
        viewModelScope.launch { CloseTeenModeJob(this@TeenModeViewModel, password).run() }
    }

    fun updatePassword(password: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            userRepository.enableTeenMode(password)
                .onSuccess { status ->
                    _uiState.update {
                        // Unlike init, agreed turns true whenever the server reports a password,
                        // even if enabled is false. Both dialogs close and all three password
                        // fields are cleared.
                        it.copy(
                            enabled = status.enabled && status.hasPassword,
                            hasPassword = status.hasPassword,
                            agreed = if (status.hasPassword) true else it.agreed,
                            loading = false,
                            showSetPasswordDialog = false,
                            setPassword = "",
                            setPasswordConfirm = "",
                            showVerifyPasswordDialog = false,
                            verifyPassword = "",
                        )
                    }
                    // The event is emitted after the state update, so a collector that reacts to
                    // Synced reads the new state.
                    _events.emit(TeenModeEvent.Synced)
                }
                .onFailure {
                    // The dialogs and typed passwords are left as they are, so the user can retry
                    // without re-entering them.
                    _uiState.update { s -> s.copy(loading = false) }
                }
        }
    }

    fun dismissSetPasswordDialog() {
        _uiState.update {
            it.copy(
                showSetPasswordDialog = false,
                setPassword = "",
                setPasswordConfirm = "",
            )
        }
    }

    fun dismissVerifyPasswordDialog() {
        _uiState.update {
            it.copy(
                showVerifyPasswordDialog = false,
                verifyPassword = "",
            )
        }
    }
}
