package com.zalratec.app.feature.main

/** State of the user initialisation (MainViewModel.initUser): loading, success or error. */
sealed class UserInitState

object LoadingState : UserInitState()
