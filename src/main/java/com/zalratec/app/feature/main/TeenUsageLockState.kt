package com.zalratec.app.feature.main

/**
 * The defaults describe a hidden lock with a 60-minute daily limit.
 */
data class TeenUsageLockState(
    val visible: Boolean = false,
    val verifying: Boolean = false,
    val password: String = "",
    val usedSeconds: Int = 0,
    val limitMinutes: Int = 60,
    /** The last message for the dialog (MainViewModel.reportEvent). */
    val errorMessage: String? = null,
)
