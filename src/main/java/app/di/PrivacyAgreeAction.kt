package app.di

import androidx.datastore.preferences.core.edit
import app.settings.SetTruePrefC
import app.settings.getDataStore
import com.fendano.ysmfxs.MainActivity
import com.fendano.ysmfxs.TikuApplication

// 用户同意隐私政策后执行
class PrivacyAgreeAction(private val activity: MainActivity) {
    suspend fun invoke() {
        val prefs = activity.prefs
        prefs.context.getDataStore()
            .edit(SetTruePrefC(2, null))
        TikuApplication.app.startBackgroundServices()
        activity.mainViewModel.refreshTheme(activity, activity.themeViewModel, true)
        activity.preloadInterstitialAd()
        activity.preloadRewardedAd("privacy_agree")
    }
}
