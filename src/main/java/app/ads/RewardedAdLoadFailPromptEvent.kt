/*
 * One rewarded-ad failure prompt; the millisecond token makes otherwise identical prompts unequal.
 */
package app.ads

data class RewardedAdLoadFailPromptEvent(
    val displayType: String,
    val message: String,
    val buttonText: String,
    val token: Long = System.currentTimeMillis()
)
