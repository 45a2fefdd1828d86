/*
 * Runs one step of the reward overlay's exit animation on a FrameLayout. Steps 0 to 2 animate
 * alpha, scale or translation and then chain into a final step. Step 0 chains straight to step 3
 * through another task; steps 1 and 2 hand off to OverlayEndAction. The final step clears the
 * overlay state and then removes the layout, shows a queued reward or finishes the activity.
 */
package app.ads

import android.widget.FrameLayout
import com.zq.zqbao.ad.AdRewardOverlayActivity

internal class OverlayAnimationTask(
    private val layout: FrameLayout,
    private val activity: AdRewardOverlayActivity,
    private val step: Int
) : Runnable {
    override fun run() {
        // Any step other than 0, 1 or 2 runs the final branch; 3 is the value used for it.
        when (step) {
            0 -> {
                layout.animate()
                    .alpha(0f)
                    .scaleX(0.96f)
                    .scaleY(0.96f)
                    .setDuration(260)
                    .withEndAction(OverlayAnimationTask(layout, activity, 3))
                    .start()
            }
            1 -> {
                layout.animate()
                    .alpha(0f)
                    .translationY(-activity.dpToPx(8).toFloat())
                    .setDuration(220)
                    .withEndAction(OverlayEndAction(activity, 2))
                    .start()
            }
            2 -> {
                layout.animate()
                    .alpha(0f)
                    .scaleX(0.96f)
                    .scaleY(0.96f)
                    .setDuration(180)
                    .withEndAction(OverlayEndAction(activity, 3))
                    .start()
            }
            else -> {
                // The showing flag is cleared before choosing the next action, so showReward can
                // open a new overlay.
                activity.isOverlayShowing = false
                // When a dismiss is pending, only the layout is removed; the queued amount is left
                // untouched.
                if (activity.isDismissPending) {
                    activity.root.removeView(layout)
                } else {
                    // 还有待展示的奖励则继续展示，否则关闭页面
                    val pendingAmount = activity.pendingAmount
                    activity.pendingAmount = null
                    // The pending amount is cleared first, so it is used once. For example, 0.5
                    // shows another reward, while null, 0.0 or a negative value finishes the
                    // activity.
                    if (pendingAmount != null && pendingAmount > 0.0) {
                        activity.showReward(pendingAmount, true)
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }
}
