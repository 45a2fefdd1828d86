package com.zq.zqbao.feature.splash

/** Before init has started. */
object SplashIdleState : SplashState()

/** Token, settings and the splash ad are being fetched. */
object SplashLoadingState : SplashState()

/** The splash ad is on screen. */
object SplashShowingState : SplashState()

/** Finished: once progress reaches 100 % the app goes on to the main screen. */
object SplashDoneState : SplashState()

/** Where the splash ad stands; Loading and Showing keep the page from ending early. */
enum class AdLoadState {
    Idle,
    Checking,
    Loading,
    Showing,
    Skipped,
    Failed
}

/** The first outcome of one ad attempt; it releases the minimum-display wait. */
enum class SplashAction {
    Load,
    Skip,
    Fail
}
