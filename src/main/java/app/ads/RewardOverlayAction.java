package app.ads;

import com.zq.zqbao.ad.AdRewardOverlayActivity;

import app.ad.overlay.OverlayHelper;

/**
 * One Runnable covers several overlay actions chosen by the action code. 0 shows a pending coin
 * reward, and every other code finishes the activity.
 */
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
                    Double d = overlayActivity.pendingCoinAmount;
                    // The pending amount is cleared before it is checked, so it is used up even
                    // when it is null, zero or negative.
                    overlayActivity.pendingCoinAmount = null;
                    if (d != null && d.doubleValue() > 0.0d) {
                        // Marks dismissal as pending so that a later run of action 0 does nothing.
                        overlayActivity.isDismissPending = true;
                        overlayActivity.showLottieCoinReward(d.doubleValue(), false);
                        break;
                    }
                }
                break;
            case 1:
                OverlayHelper overlayHelper = AdRewardOverlayActivity.sharedHelper;
                overlayActivity.finish();
                break;
            case 2:
                OverlayHelper overlayHelper2 = AdRewardOverlayActivity.sharedHelper;
                overlayActivity.finish();
                break;
            default:
                OverlayHelper overlayHelper3 = AdRewardOverlayActivity.sharedHelper;
                overlayActivity.finish();
                break;
        }
    }
}
