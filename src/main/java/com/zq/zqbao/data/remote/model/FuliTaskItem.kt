/*
 * Holds one task entry that Gson decodes from JSON. The entry is flat except for the two flip-card
 * objects, the configValues map and the yuyueRuleList strings. Most keys are accepted in both
 * camelCase and snake_case through SerializedName alternates, so either spelling fills the same
 * property. Every constructor parameter has a default, so Kotlin emits a no-argument constructor
 * that Gson calls before it writes the keys it finds; a key missing from the JSON therefore keeps
 * its default, such as itemType 1 or buttonStyle 1. All properties are val, so a changed item is
 * made with the data class copy rather than by mutation.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads both the value name and every alternate, but writes only the value name. For the
 * config-value group the snake_case spelling is primary, so serializing an item emits config_value
 * and title_config_value while neighbours such as iconKey stay camelCase. If one JSON object
 * carries two spellings of the same property, the one parsed last wins. Properties with no
 * annotation, such as id, title and sort, are matched by their property name under the Gson
 * instance's naming policy. The three nullable Boolean button flags stay null when their key is
 * absent, which keeps absence distinct from an explicit false. By contrast, yuyueAdRequired starts
 * at true and interstitialEnabled starts at false. Values inside configValues go through Gson's
 * untyped mapping, so a JSON 5 arrives as the Double 5.0 and nested objects arrive as maps.
 */
data class FuliTaskItem(
    val id: Int = 0,
    @SerializedName(value = "taskKey", alternate = ["task_key"])
    val taskKey: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("group")
    val group: String = "",
    @SerializedName(value = "itemType", alternate = ["item_type"])
    val itemType: Int = 1,
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName(value = "subTitle", alternate = ["subtitle", "sub_title"])
    val subTitle: String = "",
    @SerializedName(value = "iconKey", alternate = ["icon_key"])
    val iconKey: String = "",
    @SerializedName(value = "iconUrl", alternate = ["icon_url"])
    val iconUrl: String = "",
    @SerializedName(value = "badgeText", alternate = ["badge_text"])
    val badgeText: String = "",
    @SerializedName(value = "badgeIconKey", alternate = ["badge_icon_key"])
    val badgeIconKey: String = "",
    @SerializedName(value = "badgeIconUrl", alternate = ["badge_icon_url"])
    val badgeIconUrl: String = "",
    @SerializedName(value = "tipText", alternate = ["tip_text"])
    val tipText: String = "",
    @SerializedName(value = "config_value", alternate = ["configValue"])
    val configValue: String = "",
    @SerializedName(value = "config_values", alternate = ["configValues"])
    val configValues: Map<String, Any?> = emptyMap(),
    @SerializedName(value = "title_config_value", alternate = ["titleConfigValue"])
    val titleConfigValue: String = "",
    @SerializedName(value = "sub_title_config_value", alternate = ["subTitleConfigValue", "subtitle_config_value", "subtitleConfigValue"])
    val subTitleConfigValue: String = "",
    @SerializedName(value = "content_config_value", alternate = ["contentConfigValue"])
    val contentConfigValue: String = "",
    @SerializedName(value = "tip_text_config_value", alternate = ["tipTextConfigValue", "tip_config_value", "tipConfigValue"])
    val tipTextConfigValue: String = "",
    @SerializedName(value = "badge_text_config_value", alternate = ["badgeTextConfigValue", "badge_config_value", "badgeConfigValue"])
    val badgeTextConfigValue: String = "",
    @SerializedName(value = "multiplier_text_config_value", alternate = ["multiplierTextConfigValue", "multiplier_config_value", "multiplierConfigValue"])
    val multiplierTextConfigValue: String = "",
    @SerializedName(value = "progress_label_config_value", alternate = ["progressLabelConfigValue", "progress_config_value", "progressConfigValue"])
    val progressLabelConfigValue: String = "",
    @SerializedName(value = "buttonText", alternate = ["button_text"])
    val buttonText: String = "",
    @SerializedName(value = "buttonStyle", alternate = ["button_style"])
    val buttonStyle: Int = 1,
    @SerializedName(value = "actionStatus", alternate = ["action_status"])
    val actionStatus: Int = 0,
    @SerializedName(value = "buttonClickableWhenDone", alternate = ["button_clickable_when_done"])
    val buttonClickableWhenDone: Boolean? = null,
    @SerializedName(value = "buttonClickableWhenTodo", alternate = ["button_clickable_when_todo"])
    val buttonClickableWhenTodo: Boolean? = null,
    @SerializedName(value = "buttonEnabled", alternate = ["button_enabled"])
    val buttonEnabled: Boolean? = null,
    @SerializedName(value = "progressCurrent", alternate = ["progress_current"])
    val progressCurrent: Int = 0,
    @SerializedName(value = "progressTotal", alternate = ["progress_total"])
    val progressTotal: Int = 0,
    @SerializedName(value = "progressLabel", alternate = ["progress_label"])
    val progressLabel: String = "",
    @SerializedName(value = "multiplierText", alternate = ["multiplier_text"])
    val multiplierText: String = "",
    @SerializedName(value = "streakTotal", alternate = ["streak_total"])
    val streakTotal: Int = 0,
    @SerializedName(value = "streakDone", alternate = ["streak_done"])
    val streakDone: Int = 0,
    @SerializedName(value = "rightDecor", alternate = ["right_decor"])
    val rightDecor: String = "",
    @SerializedName(value = "rightIconKey", alternate = ["right_icon_key"])
    val rightIconKey: String = "",
    @SerializedName(value = "rightIconUrl", alternate = ["right_icon_url"])
    val rightIconUrl: String = "",
    @SerializedName(value = "jumpType", alternate = ["jump_type"])
    val jumpType: String = "",
    @SerializedName(value = "jumpValue", alternate = ["jump_value"])
    val jumpValue: String = "",
    @SerializedName(value = "flowType", alternate = ["flow_type"])
    val flowType: Int = 0,
    @SerializedName(value = "flipCardState", alternate = ["flip_card_state"])
    val flipCardState: FuliTaskFlipCardState? = null,
    @SerializedName(value = "flipCardInfo", alternate = ["flip_card_info"])
    val flipCardInfo: FuliTaskFlipCardInfo? = null,
    @SerializedName(value = "interstitialEnabled", alternate = ["interstitial_enabled"])
    val interstitialEnabled: Boolean = false,
    @SerializedName(value = "interstitialRewardRatio", alternate = ["interstitial_reward_ratio"])
    val interstitialRewardRatio: Double = 0.0,
    @SerializedName(value = "interstitialRewardMode", alternate = ["interstitial_reward_mode"])
    val interstitialRewardMode: Int = 0,
    @SerializedName(value = "webTitle", alternate = ["web_title"])
    val webTitle: String = "",
    @SerializedName(value = "commentStatus", alternate = ["comment_status"])
    val commentStatus: String = "",
    @SerializedName(value = "commentScreenshotUrl", alternate = ["comment_screenshot_url"])
    val commentScreenshotUrl: String = "",
    @SerializedName(value = "commentRejectReason", alternate = ["comment_reject_reason"])
    val commentRejectReason: String = "",
    @SerializedName(value = "commentMarketCode", alternate = ["comment_market_code"])
    val commentMarketCode: String = "",
    @SerializedName(value = "commentMarketName", alternate = ["comment_market_name"])
    val commentMarketName: String = "",
    @SerializedName(value = "commentStoreUrl", alternate = ["comment_store_url"])
    val commentStoreUrl: String = "",
    @SerializedName(value = "yuyueStateCode", alternate = ["yuyue_state_code"])
    val yuyueStateCode: String = "",
    @SerializedName(value = "yuyueActionType", alternate = ["yuyue_action_type"])
    val yuyueActionType: String = "",
    @SerializedName(value = "yuyueMessage", alternate = ["yuyue_message"])
    val yuyueMessage: String = "",
    @SerializedName(value = "yuyueButtonText", alternate = ["yuyue_button_text"])
    val yuyueButtonText: String = "",
    @SerializedName(value = "yuyueRewardCoin", alternate = ["yuyue_reward_coin"])
    val yuyueRewardCoin: Int = 0,
    @SerializedName(value = "yuyueClickable", alternate = ["yuyue_clickable"])
    val yuyueClickable: Boolean = false,
    @SerializedName(value = "yuyueAdRequired", alternate = ["yuyue_ad_required"])
    val yuyueAdRequired: Boolean = true,
    @SerializedName(value = "yuyueRuleList", alternate = ["yuyue_rule_list"])
    val yuyueRuleList: List<String> = emptyList(),
    @SerializedName(value = "reserveDate", alternate = ["reserve_date"])
    val reserveDate: String = "",
    @SerializedName(value = "claimDate", alternate = ["claim_date"])
    val claimDate: String = "",
    val sort: Int = 0,
    // Countdown text under the names the page may read it by; FuliViewModel.withRemainSeconds keeps them equal.
    val remainSeconds: String = "",
    val countdown: String = "",
    val countdownSeconds: String = "",
    val leftSeconds: String = "",
    val cooldownSeconds: String = ""
)
