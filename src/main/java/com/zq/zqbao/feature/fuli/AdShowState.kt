package com.zq.zqbao.feature.fuli

import app.settings.AppPreferences
import com.google.gson.Gson

/**
 * The ad a platform other than the SDK-loaded one is asked to show (FuliViewModel.showAppAd /
 * showRewardAd); written from those calls.
 */
sealed class AdShowState {
    abstract val adType: String
    abstract val onRewardEarned: ((coin: Long) -> Unit)?
    abstract val onDismissed: (() -> Unit)?

    data class TP(
        override val adType: String,
        val unitId: String,
        val rewardTitle: String?,
        val isLogin: Boolean,
        val security: String?,
        val isPlanA: Boolean,
        override val onRewardEarned: ((coin: Long) -> Unit)?,
        override val onDismissed: (() -> Unit)?,
    ) : AdShowState()

    data class KSAd(
        override val adType: String,
        val unitId: Long,
        val rewardTitle: String?,
        val isLogin: Boolean,
        val security: String?,
        override val onRewardEarned: ((coin: Long) -> Unit)?,
        override val onDismissed: (() -> Unit)?,
    ) : AdShowState()

    data class GDT(
        override val adType: String,
        val posId: String,
        val appId: String,
        val rewardTitle: String?,
        val isLogin: Boolean,
        val security: String?,
        override val onRewardEarned: ((coin: Long) -> Unit)?,
        override val onDismissed: (() -> Unit)?,
    ) : AdShowState()
}

/** One ad unit: the platform that serves it and that platform's ids. */
data class AdUnit(
    val platformId: Int = 0,
    val volId: String = "",
    val ksId: String = "",
    val gdtId: String = "",
    val gdtAppId: String = "",
)

/** Names under which the server config lists the app's ad units. */
object AdUnitKeys {
    const val SPLASH_AD_KEY = "splash"
    const val ER_BAO_AD_KEY = "er_bao"
}

/** The ad unit the server config lists under [key] (a JSON object), or null when none is set. */
fun AppPreferences.getAdUnitByKey(key: String): AdUnit? {
    val raw = configValue(key)?.trim().orEmpty()
    if (raw.isEmpty()) return null
    return runCatching { Gson().fromJson(raw, AdUnit::class.java) }.getOrNull()
}
