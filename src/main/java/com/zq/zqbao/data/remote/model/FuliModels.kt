/*
 * Rebuilds deserialized page data so callers get default objects and empty lists instead of nulls:
 * the page response normalizes each task, which in turn normalizes its flip-card state and info.
 * The private safe* helpers wrap each read in runCatching, so a null or throwing read yields the
 * fallback.
 */
package com.zq.zqbao.data.remote.model

/**
 * Returns the trimmed remark when it has text; otherwise builds a label from amount and
 * rewardTypeText, and any other type gets a fixed fallback label.
 */
fun SpinPrizeItem.displayName(): String {
    val rawRemark = remark.trim().ifBlank { null }
    if (rawRemark != null) return rawRemark

    val amountLong = amount.toLong()
    // Drops a trailing .0 only for whole amounts: 5.0 gives 5, while 2.5 stays 2.5.
    val amountText = if (amount == amountLong.toDouble()) amountLong.toString() else amount.toString()
    return when (rewardTypeText) {
        "coin" -> "${amountText}金币"
        "cash" -> "${amountText}元红包"
        else -> "谢谢参与"
    }
}

fun FuliPageResponse.normalized(): FuliPageResponse {
    val safeSignConfig = safeValue { signConfig } ?: FuliSignConfig()
    val safeSignState = safeValue { signState } ?: FuliSignState()
    val safeHeader = safeValue { header } ?: FuliHeader()
    val safeFuliConfig = safeValue { fuliConfig } ?: FuliConfig()
    // A blank or missing title falls back to a fixed default.
    val safeSectionTitle = (safeValue { sectionTitle } ?: "").ifBlank { "日常任务" }

    // Lists are read from the substituted objects, so a missing signConfig still yields empty
    // rewards.
    return copy(
        header = safeHeader,
        fuliConfig = safeFuliConfig,
        sectionTitle = safeSectionTitle,
        signConfig = safeSignConfig.copy(rewards = safeList { safeSignConfig.rewards }),
        signState = safeSignState.copy(signList = safeList { safeSignState.signList }),
        tasks = safeList { tasks }.map { it.normalized() }
    )
}

// Reads a possibly missing list, falling back to an empty one on null or failure.
private fun <T> safeList(read: () -> List<T>?): List<T> {
    return runCatching { read() }.getOrNull() ?: emptyList()
}

// Reads a possibly missing map, falling back to an empty one on null or failure.
private fun <K, V> safeMap(read: () -> Map<K, V>?): Map<K, V> {
    return runCatching { read() }.getOrNull() ?: emptyMap()
}

// Reads a value, returning null if the read throws.
private fun <T> safeValue(read: () -> T): T? {
    return runCatching { read() }.getOrNull()
}

fun FuliTaskItem.normalized(): FuliTaskItem {
    // Flip-card fields stay null when absent; only the ones present are normalized.
    val safeFlipCardState = safeValue { flipCardState }?.normalized()
    val safeFlipCardInfo = safeValue { flipCardInfo }?.normalized()
    return copy(
        configValues = safeMap { configValues },
        flipCardState = safeFlipCardState,
        flipCardInfo = safeFlipCardInfo,
        yuyueRuleList = safeList { yuyueRuleList }
    )
}

fun FuliTaskFlipCardState.normalized(): FuliTaskFlipCardState {
    val safeFlipCardInfo = safeValue { flipCardInfo }?.normalized()
    return copy(
        cards = safeList { cards },
        clientCards = safeList { clientCards },
        flipCardInfo = safeFlipCardInfo
    )
}

fun FuliTaskFlipCardInfo.normalized(): FuliTaskFlipCardInfo {
    return copy(
        cards = safeList { cards }
    )
}
