package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem
import java.util.Locale

val SIGN_KEYWORDS = J4.u.s(
        "签到", "sign", "signin", "sign_in", "checkin", "check_in", "daily_sign", "qiandao",
    )

fun containsSignKeyword(value: String): Boolean {
    if (e5.p.V(value)) {
        return false
    }
    return SIGN_KEYWORDS.any { keyword -> e5.p.K(value, keyword, false) }
}

/**
 * Sign-in tasks are always clickable. They are checked before rain tasks, so a task matching both
 * stays enabled. Rain tasks honor only buttonEnabled, which defaults to true.
 */
fun isTaskButtonEnabled(item: FuliTaskItem): Boolean {
    if (isSignInTask(item)) return true
    if (isRainTask(item)) return item.buttonEnabled ?: true

    // Used only when buttonEnabled is null: actionStatus 1 defaults to not clickable, any other
    // status to clickable.
    val fallbackByStatus = if (item.actionStatus == 1) {
        item.buttonClickableWhenDone ?: false
    } else {
        item.buttonClickableWhenTodo ?: true
    }

    return item.buttonEnabled ?: fallbackByStatus
}

fun isRainTask(item: FuliTaskItem): Boolean {
    val taskKey = e5.p.r0(item.taskKey).toString().lowercase(Locale.ROOT)
    val jumpValue = e5.p.r0(item.jumpValue).toString().lowercase(Locale.ROOT)
    // Title and button text keep their case; only taskKey and jumpValue are lowercased.
    val title = e5.p.r0(item.title).toString()
    val buttonText = e5.p.r0(item.buttonText).toString()

    // flowType 25 alone marks a rain task. Since && binds tighter than ||, the "rain" taskKey
    // check counts only together with a "redbag" or "hongbao" check.
    return item.flowType == 25 ||
        e5.p.K(taskKey, "redbag_rain", false) ||
        e5.p.K(taskKey, "hongbao_rain", false) ||
        e5.p.K(taskKey, "rain", false) && (e5.p.K(taskKey, "redbag", false) || e5.p.K(taskKey, "hongbao", false)) ||
        e5.p.K(jumpValue, "redbag_rain", false) ||
        e5.p.K(jumpValue, "hongbao_rain", false) ||
        e5.p.K(jumpValue, "coin_rain", false) ||
        e5.p.K(title, "红包雨", false) ||
        e5.p.K(buttonText, "红包雨", false)
}

/**
 * A match in any one of the eight fields is enough. Every field is lowercased before the keyword
 * check.
 */
fun isSignInTask(item: FuliTaskItem): Boolean {
    val taskKey = e5.p.r0(item.taskKey).toString().lowercase(Locale.ROOT)
    val iconKey = e5.p.r0(item.iconKey).toString().lowercase(Locale.ROOT)
    val title = e5.p.r0(item.title).toString().lowercase(Locale.ROOT)
    val subTitle = e5.p.r0(item.subTitle).toString().lowercase(Locale.ROOT)
    val badgeText = e5.p.r0(item.badgeText).toString().lowercase(Locale.ROOT)
    val buttonText = e5.p.r0(item.buttonText).toString().lowercase(Locale.ROOT)
    val jumpType = e5.p.r0(item.jumpType).toString().lowercase(Locale.ROOT)
    val jumpValue = e5.p.r0(item.jumpValue).toString().lowercase(Locale.ROOT)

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
    // flowType 17 wins over every other check, including the streak exclusion below.
    if (item.flowType == 17) return true
    // Video streak flows are not plain watch-video tasks
    if (item.flowType == 14 || item.flowType == 15) return false
    val taskKey = e5.p.r0(item.taskKey).toString().lowercase(Locale.ROOT)
    val jumpValue = e5.p.r0(item.jumpValue).toString().lowercase(Locale.ROOT)
    val title = e5.p.r0(item.title).toString().lowercase(Locale.ROOT)
    return taskKey == "watch_video" ||
        jumpValue == "watch_video" ||
        title == "看视频领金币" ||
        e5.p.K(title, "刷视频", false) ||
        e5.p.K(title, "看视频", false)
}

fun isVideoStreakTask(item: FuliTaskItem): Boolean {
    val taskKey = e5.p.r0(item.taskKey).toString().lowercase(Locale.ROOT)
    val jumpValue = e5.p.r0(item.jumpValue).toString().lowercase(Locale.ROOT)
    return when {
        // flowType 17 is checked first, so it is never a streak task even with a streak key. Only
        // whether a variant was picked is returned; the variant string itself is dropped.
        item.flowType == 17 -> null
        item.flowType == 14 || taskKey == "video_streak_3" || taskKey == "reward_video_3" ||
            jumpValue == "video_streak_3" || jumpValue == "reward_video_3" -> "video_streak_3"
        item.flowType == 15 || taskKey == "video_streak_5" || taskKey == "reward_video_5" ||
            jumpValue == "video_streak_5" || jumpValue == "reward_video_5" -> "video_streak_5"
        else -> null
    } != null
}

fun isCoinWatchVideoTask(item: FuliTaskItem): Boolean {
    // isWatchVideoTask rejects flowType 14 and 15 before reading keys, so the checks below still
    // accept such items when taskKey or jumpValue is "watch_video".
    if (isWatchVideoTask(item)) return true
    val title = e5.p.r0(item.title).toString()
    val taskKey = e5.p.r0(item.taskKey).toString().lowercase(Locale.ROOT)
    val jumpValue = e5.p.r0(item.jumpValue).toString().lowercase(Locale.ROOT)
    return taskKey == "watch_video" ||
        jumpValue == "watch_video" ||
        e5.p.K(title, "刷视频看金币", false) ||
        e5.p.K(title, "刷视频赚金币", false)
}

/**
 * The first matching branch decides, so an item fitting several categories gets the earliest one,
 * with Walker checked first. Returns null when none match.
 */
fun getTaskCategory(item: FuliTaskItem): FuliTaskCategory? {
    val taskKey = e5.p.r0(item.taskKey).toString().lowercase(Locale.ROOT)
    val jumpValue = e5.p.r0(item.jumpValue).toString().lowercase(Locale.ROOT)
    val jumpRoute = e5.p.b0(jumpValue, "/")
    val title = e5.p.r0(item.title).toString()

    return when {
        item.flowType == 33 || item.flowType == 44 ||
            taskKey == "walker_reward" || taskKey == "shopping_reward" || taskKey == "walker" || taskKey == "shopping" ||
            taskKey == "shopping_reward" ||
            jumpRoute == "walker" || jumpRoute == "route/walker" ||
            e5.p.K(title, "走路", false) || e5.p.K(title, "逛街", false) ->
            FuliTaskCategory.Walker

        item.flowType == 35 ||
            taskKey == "eat_meal" || taskKey == "eat" || jumpRoute == "eat" || jumpRoute == "route/eat" ||
            e5.p.K(title, "吃饭", false) ->
            FuliTaskCategory.Eat

        item.flowType == 34 ||
            taskKey == "sleep_reward" || taskKey == "sleep" || jumpRoute == "sleep" || jumpRoute == "route/sleep" ||
            e5.p.K(title, "睡觉", false) ->
            FuliTaskCategory.Sleep

        item.flowType == 31 || item.flowType == 32 ||
            taskKey == "question_answer" || taskKey == "question_reward" || taskKey == "question" ||
            taskKey == "question_answer_reward" ||
            jumpRoute == "question" || jumpRoute == "route/question" ||
            e5.p.K(title, "成语", false) || e5.p.K(title, "答题", false) ->
            FuliTaskCategory.Question

        item.flowType == 42 ||
            taskKey == "agent_invite_reward" || taskKey == "agent" || taskKey == "agent_invite" ||
            taskKey == "agent_invite_reward" ||
            e5.p.K(taskKey, "invite", false) ||
            jumpRoute == "agent" || jumpRoute == "route/agent" ||
            e5.p.K(jumpRoute, "invite", false) ||
            e5.p.K(title, "代理邀请", false) ||
            e5.p.K(title, "邀请好友", false) ->
            FuliTaskCategory.AgentInvitation

        item.flowType == 43 ||
            taskKey == "desktop_widget_reward" || taskKey == "desktop_widget" || taskKey == "desktop_widget_reward" ||
            jumpRoute == "desktop_widget" || jumpRoute == "dialog/desktop_widget" ||
            e5.p.K(title, "桌面Widget", false) ||
            e5.p.K(title, "桌面小组件", false) ->
            FuliTaskCategory.DesktopWidget

        else -> null
    }
}
