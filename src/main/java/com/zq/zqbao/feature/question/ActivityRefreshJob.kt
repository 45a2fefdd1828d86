/*
 * Forwards to showRewardAd on QuestionViewModel with the given Activity.
 */
package com.zq.zqbao.feature.question

import android.app.Activity

internal suspend fun QuestionViewModel.ActivityRefreshJob(activity: Activity) = showRewardAd(activity)
