/*
 * Holds the Gson-mapped settings for the message shown when a rewarded ad fails to load.
 * normalized() turns loose server values into a strict dialog-or-toast choice with non-blank text.
 * fallback() builds the all-default prompt and passes it through the same normalization.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class RewardedAdLoadFailPrompt(
    @SerializedName("enabled")
    val enabled: Boolean = true,
    @SerializedName("displayType")
    val displayType: String = DISPLAY_TYPE_DIALOG,
    @SerializedName("message")
    val message: String = DEFAULT_MESSAGE,
    @SerializedName("buttonText")
    val buttonText: String = DEFAULT_BUTTON_TEXT,
    @SerializedName("version")
    val version: Long = 0L,
    @SerializedName("updatedAt")
    val updatedAt: String = ""
) {
    /**
     * Trims and ignores case, so " Toast " already counts as toast before normalized() runs.
     */
    val isToast: Boolean
        get() = displayType.trim().equals(DISPLAY_TYPE_TOAST, ignoreCase = true)

    fun normalized(): RewardedAdLoadFailPrompt {
        return copy(
            displayType = displayType.trim().lowercase().let {
                if (it == DISPLAY_TYPE_TOAST) DISPLAY_TYPE_TOAST else DISPLAY_TYPE_DIALOG
            },
            message = message.trim().ifBlank { DEFAULT_MESSAGE },
            buttonText = buttonText.trim().ifBlank { DEFAULT_BUTTON_TEXT }
        )
    }

    companion object {
        const val DISPLAY_TYPE_DIALOG = "dialog"
        const val DISPLAY_TYPE_TOAST = "toast"
        const val DEFAULT_MESSAGE = "广告加载失败，请稍候重试"
        const val DEFAULT_BUTTON_TEXT = "确定"

        fun fallback(): RewardedAdLoadFailPrompt {
            return RewardedAdLoadFailPrompt().normalized()
        }
    }
}
