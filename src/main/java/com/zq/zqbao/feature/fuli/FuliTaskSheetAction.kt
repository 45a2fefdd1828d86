package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * Returns a click handler that logs "state=…,buttonText=…". The extra text is appended after a
 * comma only when it is not blank. For example: state=open,buttonText=领取,k=v.
 */
fun FuliViewModel.chestSheetButtonClickHandler(
    taskState: MutableState<FuliTaskItem?>,
    extraState: MutableState<String>
): (String, String, String) -> Unit = { state, buttonText, source ->
    // Commas separate the fields of the extra text, so they are replaced in the button text
    val shortButtonText = buttonText.replace(",", "，").take(80)
    val task = taskState.value
    val builder = StringBuilder("state=")
    builder.append(state)
    builder.append(",buttonText=")
    builder.append(shortButtonText)
    if (!extraState.value.isBlank()) {
        builder.append(",")
        builder.append(extraState.value)
    }
    reportRewardPopup("chest", "sheet_button_click", task, source, builder.toString())
}

/**
 * Only the pair id is used. The other two callback arguments are ignored.
 */
fun FuliViewModel.signAdRewardHandler(
    task: FuliTaskItem,
    activity: Activity
): (String, Int, String) -> Unit = { pairId, _, _ ->
    startRewardAd(task, activity, pairId, true, true, 66, "sign_ad_reward")
}
