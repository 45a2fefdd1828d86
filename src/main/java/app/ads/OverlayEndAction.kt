package app.ads

import com.zq.zqbao.ad.AdRewardOverlayActivity

/**
 * End action of one exit-animation step: runs the given step on the overlay's current card.
 */
internal class OverlayEndAction(
    private val activity: AdRewardOverlayActivity,
    private val step: Int,
) : Runnable {
    override fun run() {
        val layout = activity.currentLayout ?: return activity.finish()
        OverlayAnimationTask(layout, activity, step).run()
    }
}
