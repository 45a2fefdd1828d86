package com.fendano.ysmfxs.feature.teen

/**
 * Password fields are cleared only after a successful repository result.
 */
internal data class TeenModeUiState(
    val enabled: Boolean,
    val hasPassword: Boolean,
    val agreed: Boolean,
    val loading: Boolean,
    val showSetPasswordDialog: Boolean,
    val showVerifyPasswordDialog: Boolean,
    val setPassword: String,
    val setPasswordConfirm: String,
    val verifyPassword: String
)
