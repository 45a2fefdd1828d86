/*
 * Immutable snapshot of the teen-mode screen: whether the mode is on, whether a password exists,
 * agreement, loading, which dialog is open, and the text of the three password fields. The jobs
 * replace it as a whole through copy on the view model's state flow. The fields are exposed to
 * Java as plain fields.
 */
package com.fendano.ysmfxs.feature.teen

data class TeenModeUiState(
    @JvmField val enabled: Boolean,
    @JvmField val hasPassword: Boolean,
    @JvmField val agreed: Boolean,
    @JvmField val loading: Boolean,
    @JvmField val showSetPasswordDialog: Boolean,
    @JvmField val showVerifyPasswordDialog: Boolean,
    @JvmField val setPassword: String,
    @JvmField val setPasswordConfirm: String,
    @JvmField val verifyPassword: String
) {
    /**
     * Mask bits follow field order: 1 enabled, 2 hasPassword, 4 agreed, 8 loading, 16
     * showSetPasswordDialog, 32 showVerifyPasswordDialog, 64 setPassword, 128 setPasswordConfirm,
     * 256 verifyPassword. For example, mask 511 returns all of state's values. With mask 0 every
     * argument is taken, and a null string argument then throws NullPointerException at its !!.
     */
    companion object {
        /** Copy for Java callers: each set bit of [mask] keeps the matching value of [state]. */
        @JvmStatic
        fun copy(
            state: TeenModeUiState, enabled: Boolean, hasPassword: Boolean, agreed: Boolean, loading: Boolean,
            showSetPasswordDialog: Boolean, showVerifyPasswordDialog: Boolean, setPassword: String?,
            setPasswordConfirm: String?, verifyPassword: String?, mask: Int,
        ) = TeenModeUiState(
            if (mask and 1 != 0) state.enabled else enabled,
            if (mask and 2 != 0) state.hasPassword else hasPassword,
            if (mask and 4 != 0) state.agreed else agreed,
            if (mask and 8 != 0) state.loading else loading,
            if (mask and 16 != 0) state.showSetPasswordDialog else showSetPasswordDialog,
            if (mask and 32 != 0) state.showVerifyPasswordDialog else showVerifyPasswordDialog,
            if (mask and 64 != 0) state.setPassword else setPassword!!,
            if (mask and 128 != 0) state.setPasswordConfirm else setPasswordConfirm!!,
            if (mask and 256 != 0) state.verifyPassword else verifyPassword!!,
        )
    }
}
