package app.ads

/** Fetches the prompt and emits it when enabled. */
internal suspend fun RewardedAdPromptManager.emitRewardFailPrompt(reason: String) {
    val prompt = fetchPrompt()
    // A disabled prompt emits nothing; an enabled one is normalized before it is emitted.
    if (!prompt.enabled) {
        AdLog.d("激励广告失败提示已关闭: reason=$reason")
        return
    }
    val p = prompt.normalized()
    promptEvents.emit(RewardedAdLoadFailPromptEvent(p.displayType, p.message, p.buttonText))
}
