/*
 * Render listener for a plain feed ad. On render success it logs and reports RENDER_SUCCESS, takes
 * the rendered view or falls back to the ad's own view, and moves that view into the slot
 * FrameLayout so it fills it. It then registers the slot for interaction with the given listener.
 * If no view is available, it reports RENDER_FAIL and fails the callback with -1.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.compat.platform.ComposeKeys;


public final class FeedRenderListener implements TTNativeAd.ExpressRenderListener {
    public final String $sid;
    public final GroMoreAdManager this$0;
    public final TTFeedAd $this_with;
    public final AdCallback $listener;
    public final FrameLayout $slotView;
    public final FeedAdInteractionListener $interactionListener;

    public FeedRenderListener(String str, GroMoreAdManager adManager, TTFeedAd tTFeedAd, AdCallback mineFeedShowCallback, FrameLayout frameLayout, FeedAdInteractionListener feedAdInteractionListener) {
        this.$sid = str;
        this.this$0 = adManager;
        this.$this_with = tTFeedAd;
        this.$listener = mineFeedShowCallback;
        this.$slotView = frameLayout;
        this.$interactionListener = feedAdInteractionListener;
    }

    @Override
    public final void onRenderSuccess(View view, float f, float f2, boolean z) {
        StringBuilder builder = new StringBuilder("FEED onRenderSuccess: width=").append(f).append(", height=")
                .append(f2).append(", isExpress=").append(z).append(", sid=");
        ComposeKeys.log(builder, this.$sid, "message");
        // RENDER_SUCCESS is reported before the view check, so a null view yields both a success
        // and a fail event.
        GroMoreAdManager.reportAdEvent(this.this$0, AdType.FEED, AdEventType.RENDER_SUCCESS, this.$sid, null, null);
        View view2 = view;
        // The view handed to the callback wins; the ad's getAdView is only tried when it is null.
        if (view2 == null) {
            view2 = this.$this_with.getAdView();
        }
        if (view2 == null) {
            GroMoreAdManager.reportAdEvent(this.this$0, AdType.FEED, AdEventType.RENDER_FAIL, this.$sid, "view=null", null);
            AdCallback mineFeedShowCallback = this.$listener;
            mineFeedShowCallback.onFail(-1, "普通信息流广告视图为空");
            return;
        }
        // Detach the ad view from any previous parent before adding it to the slot
        ViewParent parent = view2.getParent();
        // Only a ViewGroup parent can be detached from; a view that keeps a parent cannot be added
        // to the slot, because addView throws IllegalStateException.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(view2);
        }
        FrameLayout frameLayout = this.$slotView;
        // Clears the slot so it holds only this ad view; -1, -1 is MATCH_PARENT in both
        // directions.
        frameLayout.removeAllViews();
        frameLayout.addView(view2, new ViewGroup.LayoutParams(-1, -1));
        TTFeedAd tTFeedAd = this.$this_with;
        FrameLayout frameLayout2 = this.$slotView;
        FeedAdInteractionListener feedAdInteractionListener = this.$interactionListener;
        // A registration failure is logged and swallowed: the view stays in the slot and the
        // callback hears nothing. This method never calls onSuccess.
        try {
            tTFeedAd.registerViewForInteraction(frameLayout2, view2, feedAdInteractionListener);
        } catch (Throwable failure) {
            ComposeKeys.log(new StringBuilder("FEED registerViewForInteraction 失败: "), failure.getMessage(), "message");
        }
    }
}
