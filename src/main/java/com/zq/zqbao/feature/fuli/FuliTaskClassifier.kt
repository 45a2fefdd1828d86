/*
 * Classifies task items from several of their fields as sign-in, rain, watch-video or video-streak
 * tasks, or as one of six categories. Each check trims and usually lowercases the relevant fields,
 * then matches numeric flow types, exact keys, route strings or Chinese title substrings.
 * isTaskButtonEnabled builds on the sign-in and rain checks to decide clickability, and
 * getTaskCategory picks the first matching category in a fixed order. Every function reads only
 * the given item and keeps no state.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem
import java.util.Locale

/**
 * Matched as case-sensitive substrings, so callers lowercase fields first; the plain "sign" entry
 * already covers "signin", "sign_in" and "daily_sign".
 */
val SIGN_KEYWORDS = listOf(
        "签到", "sign", "signin", "sign_in", "checkin", "check_in", "daily_sign", "qiandao",
    )

fun containsSignKeyword(value: String): Boolean {
    // Blank input, including whitespace only, never matches.
    if (value.isBlank()) {
        return false
    }
    return SIGN_KEYWORDS.any { keyword -> value.contains(keyword) }
}

/**
 * Sign-in tasks are always enabled, ahead of every flag, and rain tasks use buttonEnabled,
 * defaulting to true. Otherwise an explicit buttonEnabled wins, else the status fallback applies:
 * with actionStatus 1 and both flags null the result is false, with actionStatus 0 it is true.
 */
fun isTaskButtonEnabled(item: FuliTaskItem): Boolean {
    if (isSignInTask(item)) return true
    if (isRainTask(item)) return item.buttonEnabled ?: true

    val fallbackByStatus = if (item.actionStatus == 1) {
        item.buttonClickableWhenDone ?: false
    } else {
        item.buttonClickableWhenTodo ?: true
    }

    return item.buttonEnabled ?: fallbackByStatus
}

fun isRainTask(item: FuliTaskItem): Boolean {
    val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
    val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
    val title = item.title.trim()
    val buttonText = item.buttonText.trim()

    // && binds tighter than ||, so a bare "rain" in the key also needs "redbag" or "hongbao";
    // flowType 25 alone is enough.
    return item.flowType == 25 ||
        taskKey.contains("redbag_rain") ||
        taskKey.contains("hongbao_rain") ||
        taskKey.contains("rain") && (taskKey.contains("redbag") || taskKey.contains("hongbao")) ||
        jumpValue.contains("redbag_rain") ||
        jumpValue.contains("hongbao_rain") ||
        jumpValue.contains("coin_rain") ||
        title.contains("红包雨") ||
        buttonText.contains("红包雨")
}

/**
 * Any of eight lowercased fields containing a keyword marks a sign-in task, so a jumpValue with
 * "sign" anywhere in it is enough.
 */
fun isSignInTask(item: FuliTaskItem): Boolean {
    val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
    val iconKey = item.iconKey.trim().lowercase(Locale.ROOT)
    val title = item.title.trim().lowercase(Locale.ROOT)
    val subTitle = item.subTitle.trim().lowercase(Locale.ROOT)
    val badgeText = item.badgeText.trim().lowercase(Locale.ROOT)
    val buttonText = item.buttonText.trim().lowercase(Locale.ROOT)
    val jumpType = item.jumpType.trim().lowercase(Locale.ROOT)
    val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)

    return containsSignKeyword(taskKey) ||
        containsSignKeyword(iconKey) ||
        containsSignKeyword(title) ||
        containsSignKeyword(subTitle) ||
        containsSignKeyword(badgeText) ||
        containsSignKeyword(buttonText) ||
        containsSignKeyword(jumpType) ||
        containsSignKeyword(jumpValue)
}

fun isWatchVideoTask(item: FuliTaskItem): Boolean {
    // flowType 17 is checked before the streak exclusion, and the 14/15 exclusion precedes the
    // text checks, so a streak task titled 看视频 still returns false.
    if (item.flowType == 17) return true
    // Video streak flows are not plain watch-video tasks
    if (item.flowType == 14 || item.flowType == 15) return false
    val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
    val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
    val title = item.title.trim().lowercase(Locale.ROOT)
    return taskKey == "watch_video" ||
        jumpValue == "watch_video" ||
        title == "看视频领金币" ||
        title.contains("刷视频") ||
        title.contains("看视频")
}

fun isVideoStreakTask(item: FuliTaskItem): Boolean {
    val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
    val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
    // The when yields a streak label only to test it for null: flowType 17 returns false even when
    // its key or jumpValue names a streak.
    return when {
        item.flowType == 17 -> null
        item.flowType == 14 || taskKey == "video_streak_3" || taskKey == "reward_video_3" ||
            jumpValue == "video_streak_3" || jumpValue == "reward_video_3" -> "video_streak_3"
        item.flowType == 15 || taskKey == "video_streak_5" || taskKey == "reward_video_5" ||
            jumpValue == "video_streak_5" || jumpValue == "reward_video_5" -> "video_streak_5"
        else -> null
    } != null
}

fun isCoinWatchVideoTask(item: FuliTaskItem): Boolean {
    // Extends isWatchVideoTask with two extra title phrases.
    if (isWatchVideoTask(item)) return true
    val title = item.title.trim()
    val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
    val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
    return taskKey == "watch_video" ||
        jumpValue == "watch_video" ||
        title.contains("刷视频看金币") ||
        title.contains("刷视频赚金币")
}

fun getTaskCategory(item: FuliTaskItem): FuliTaskCategory? {
    val taskKey = item.taskKey.trim().lowercase(Locale.ROOT)
    val jumpValue = item.jumpValue.trim().lowercase(Locale.ROOT)
    // A leading slash is dropped so "/walker" and "walker" match alike; "route/..." forms are
    // compared separately.
    val jumpRoute = jumpValue.removePrefix("/")
    val title = item.title.trim()

    // Branches are tried in order and the first match wins, e.g. a title with both 走路 and 答题
    // yields Walker; no match returns null.
    return when {
        item.flowType == 33 || item.flowType == 44 ||
            taskKey == "walker_reward" || taskKey == "shopping_reward" || taskKey == "walker" || taskKey == "shopping" ||
            taskKey == "shopping_reward" ||
            jumpRoute == "walker" || jumpRoute == "route/walker" ||
            title.contains("走路") || title.contains("逛街") ->
            FuliTaskCategory.Walker

        item.flowType == 35 ||
            taskKey == "eat_meal" || taskKey == "eat" || jumpRoute == "eat" || jumpRoute == "route/eat" ||
            title.contains("吃饭") ->
            FuliTaskCategory.Eat

        item.flowType == 34 ||
            taskKey == "sleep_reward" || taskKey == "sleep" || jumpRoute == "sleep" || jumpRoute == "route/sleep" ||
            title.contains("睡觉") ->
            FuliTaskCategory.Sleep

        item.flowType == 31 || item.flowType == 32 ||
            taskKey == "question_answer" || taskKey == "question_reward" || taskKey == "question" ||
            taskKey == "question_answer_reward" ||
            jumpRoute == "question" || jumpRoute == "route/question" ||
            title.contains("成语") || title.contains("答题") ->
            FuliTaskCategory.Question

        // Any key or route containing "invite" lands here unless an earlier branch already
        // matched.
        item.flowType == 42 ||
            taskKey == "agent_invite_reward" || taskKey == "agent" || taskKey == "agent_invite" ||
            taskKey == "agent_invite_reward" ||
            taskKey.contains("invite") ||
            jumpRoute == "agent" || jumpRoute == "route/agent" ||
            jumpRoute.contains("invite") ||
            title.contains("代理邀请") ||
            title.contains("邀请好友") ->
            FuliTaskCategory.AgentInvitation

        item.flowType == 43 ||
            taskKey == "desktop_widget_reward" || taskKey == "desktop_widget" || taskKey == "desktop_widget_reward" ||
            jumpRoute == "desktop_widget" || jumpRoute == "dialog/desktop_widget" ||
            title.contains("桌面Widget") ||
            title.contains("桌面小组件") ->
            FuliTaskCategory.DesktopWidget

        else -> null
    }
}
