package app.settings

/** Interstitial settings of one Fuli task, cached by flowType (see AppPreferences.saveFuliTasks). */
data class InterstitialPolicy(
    val flowType: Int = 0,
    val taskKey: String = "",
    val interstitialEnabled: Boolean = false,
    val interstitialRewardRatio: Double = 0.0,
    val interstitialRewardMode: Int = 0,
    val updatedAt: Long = 0L,
)
