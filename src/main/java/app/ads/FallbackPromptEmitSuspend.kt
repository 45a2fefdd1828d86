package app.ads

import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt

/** Emits the fallback prompt as a load fail prompt event. */
internal suspend fun RewardedAdPromptManager.emitFallbackPrompt() {
    val fallbackPrompt = RewardedAdLoadFailPrompt.fallback()
    // Emits the fixed fallback with no fetch and no enabled check.
    promptEvents.emit(RewardedAdLoadFailPromptEvent(fallbackPrompt.displayType, fallbackPrompt.message, fallbackPrompt.buttonText))
}
