package com.zq.zqbao.feature.fuli

/**
 * The feature a welfare task leads to, as getTaskCategory decides it.
 */
enum class FuliTaskCategory {
    Walker,
    Eat,
    Sleep,
    Question,
    AgentInvitation,
    DesktopWidget
}
