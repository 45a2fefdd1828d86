/*
 * Records privacy consent in prefs first, then starts background services, refreshes the theme
 * with the flag set to true, and preloads an interstitial and a rewarded ad.
 */
package app.di

import com.fendano.ysmfxs.MainActivity
import com.fendano.ysmfxs.TikuApplication

// 用户同意隐私政策后执行
class PrivacyAgreeAction(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.prefs.setPrivacyAgreed()
        TikuApplication.app.startBackgroundServices()
        activity.mainViewModel.refreshTheme(activity, activity.themeViewModel, true)
        activity.preloadInterstitialAd()
        activity.preloadRewardedAd("privacy_agree")
    }
}
