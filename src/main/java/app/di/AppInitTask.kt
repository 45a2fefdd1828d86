package app.di

import com.fendano.ysmfxs.TikuApplication

/**
 * Start-up work that TikuApplication.startBackgroundServices runs on its own threads. Kind 1, run
 * once the ad SDK is set up, reports over the lifecycle channel that the app is in the foreground
 * (reportLifecycle, itself a no-op until the device is activated); no other kind's work is known.
 */
class AppInitTask(private val app: TikuApplication, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            app.reportLifecycle("app_start", true, false)
        }
    }
}
