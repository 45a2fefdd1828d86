/*
 * Runnable that performs one action on the reward overlay activity, chosen by an int code: 0 shows
 * a pending coin reward, and every other code finishes the activity.
 */
package app.ads;

import com.zq.zqbao.ad.AdRewardOverlayActivity;


public final class RewardOverlayAction implements Runnable {
    public final int action;
    public final AdRewardOverlayActivity activity;

    public RewardOverlayAction(AdRewardOverlayActivity overlayActivity, int i) {
        this.action = i;
        this.activity = overlayActivity;
    }

    @Override
    public final void run() {
        AdRewardOverlayActivity overlayActivity = this.activity;
        switch (this.action) {
            case 0:
                // Shows the queued coin reward once, if there is a positive amount
                if (!overlayActivity.isDismissPending) {
                    Double d = overlayActivity.pendingAmount;
                    // The amount is taken and cleared before the check, so a null, zero or
                    // negative amount is dropped rather than kept; isDismissPending is set before
                    // showReward so the same amount cannot be shown twice.
                    overlayActivity.pendingAmount = null;
                    if (d != null && d.doubleValue() > 0.0d) {
                        overlayActivity.isDismissPending = true;
                        overlayActivity.showReward(d.doubleValue(), false);
                        break;
                    }
                }
                break;
            // Codes 1, 2 and any other value all finish the activity the same way.
            case 1:
                overlayActivity.finish();
                break;
            case 2:
                overlayActivity.finish();
                break;
            default:
                overlayActivity.finish();
                break;
        }
    }
}
