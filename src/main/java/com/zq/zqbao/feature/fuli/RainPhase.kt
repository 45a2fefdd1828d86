package com.zq.zqbao.feature.fuli

/**
 * The red-envelope rain round: the start countdown, the running round, the exit prompt and the
 * result. The screen branches on the ordinal, so the order matters.
 */
enum class RainPhase {
    Intro,
    Countdown,
    Playing,
    ExitConfirm,
    Result
}
