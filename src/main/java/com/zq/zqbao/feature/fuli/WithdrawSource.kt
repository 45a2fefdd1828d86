package com.zq.zqbao.feature.fuli

/**
 * Which page a withdrawal was submitted from.
 */
enum class WithdrawSource {
    NonMember,
    MemberConfirm
}
