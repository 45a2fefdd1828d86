/*
 * Interaction listener for a feed ad in a given slot type. Clicks and creative clicks are each
 * reported as CLICK events. The first show reports SHOW_SUCCESS, reads ecpm, network name and slot
 * id from the ad's mediation manager, reports those metrics with the slot type's code id, and then
 * calls the callback's onSuccess.
 */
package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import adlog.AdLogContext;

import app.compat.platform.ComposeKeys;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeedInteractionListener implements TTNativeAd.AdInteractionListener {
    public final AdLogContext $adData;
    public final AdCallback $this_with;
    public final AdType $type;
    /**
     * One-time guard passed in from outside; if it is already true, no show is reported and
     * onSuccess is not called.
     */
    public final AtomicBoolean $firstShown;
    public final TTFeedAd $it;
    public final String $sid;
    public final GroMoreAdManager this$0;

    public FeedInteractionListener(AdLogContext adLogContext, String str, AtomicBoolean atomicBoolean, GroMoreAdManager adManager, AdType adSlotType, TTFeedAd tTFeedAd, AdCallback chapterRenderAdCallback) {
        this.$adData = adLogContext;
        this.$sid = str;
        this.$firstShown = atomicBoolean;
        this.this$0 = adManager;
        this.$type = adSlotType;
        this.$it = tTFeedAd;
        this.$this_with = chapterRenderAdCallback;
    }

    @Override
    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
        GroMoreAdManager.reportAdEvent(this.this$0, this.$type, AdEventType.CLICK, this.$sid, null, null);
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        // Creative clicks are reported exactly like ordinary clicks, with the same event type and
        // sid.
        GroMoreAdManager.reportAdEvent(this.this$0, this.$type, AdEventType.CLICK, this.$sid, null, null);
    }

    @Override
    public final void onAdShow(TTNativeAd tTNativeAd) {
        ComposeKeys.log(new StringBuilder().append((String) this.$adData.tag).append(" onAdShow: sid="), this.$sid, "message");
        // Only the first show is reported
        if (this.$firstShown.compareAndSet(false, true)) {
            // compareAndSet flips false to true in one step, so repeated or concurrent onAdShow
            // calls get past the check only once; later shows are only logged.
            GroMoreAdManager.reportAdEvent(this.this$0, this.$type, AdEventType.SHOW_SUCCESS, this.$sid, null, null);
            AdMediaInfo readShowEcpm = GroMoreAdManager.readShowEcpm(this.$it.getMediationManager());
            String codeId = this.this$0.getCodeIdByType().get(this.$type);
            GroMoreAdManager.reportAdMetrics(this.this$0, this.$type, this.$sid, readShowEcpm.getEcpm(), null, readShowEcpm.getAdnName(), readShowEcpm.getSlotId(), codeId, null, null, null, null);
            // onSuccess runs only after both reports, so the callback follows the metrics.
            this.$this_with.onSuccess();
        }
    }
}
