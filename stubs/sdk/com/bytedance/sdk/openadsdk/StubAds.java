// Stand-in for the Pangle/GroMore ad SDK's loader and ads (not served by any registry).
// Every load ends in exactly one callback on the main thread: a plain placeholder ad, or, when the
// system property "ads.stub.fail" is "true", an error (-1). A placeholder's show fires the SDK's
// callbacks in their order (shown, completed, reward verified, closed) with eCPM "0", so no revenue
// is faked; a rewarded video's reward verification carries in its extra info the transaction id the
// ad network gives each ad session ("trans_id"), a fresh one for each show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class StubAds {
    static final String FAIL_PROPERTY = "ads.stub.fail";

    private StubAds() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean failing() {
        return "true".equals(System.getProperty(FAIL_PROPERTY));
    }

    static final class Native implements TTAdNative {
        private final Context context;

        Native(Context context) {
            this.context = context;
        }

        /**
         * timeoutMs is ignored here, while the real SDK reports a load failure once the timeout
         * passes; render success also follows load at once.
         */
        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeoutMs) {
            post(() -> {
                if (failing()) {
                    l.onSplashLoadFail(new CSJAdError(-1, "no ad"));
                    return;
                }
                Placeholder ad = new Placeholder(context, slot);
                l.onSplashLoadSuccess(ad);
                l.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
            post(() -> {
                if (failing()) {
                    l.onError(-1, "no ad");
                    return;
                }
                Placeholder ad = new Placeholder(context, slot);
                l.onFullScreenVideoAdLoad(ad);
                l.onFullScreenVideoCached();
                l.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
            post(() -> {
                if (failing()) {
                    l.onError(-1, "no ad");
                    return;
                }
                Placeholder ad = new Placeholder(context, slot);
                l.onRewardVideoAdLoad(ad);
                l.onRewardVideoCached();
                l.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener l) {
            post(() -> {
                if (failing()) {
                    l.onError(-1, "no ad");
                    return;
                }
                l.onFeedAdLoad(Collections.singletonList(new Placeholder(context, slot)));
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
            post(() -> {
                if (failing()) {
                    l.onError(-1, "no ad");
                    return;
                }
                l.onNativeExpressAdLoad(Collections.singletonList(new Placeholder(context, slot)));
            });
        }
    }

    /** One plain placeholder that can stand for every ad kind the app loads. */
    static final class Placeholder implements TTRewardVideoAd, TTFullScreenVideoAd, CSJSplashAd, TTNativeExpressAd, TTFeedAd {
        private final View view;
        private final String codeId;
        private RewardAdInteractionListener rewardListener;
        private FullScreenVideoAdInteractionListener fullScreenListener;
        private SplashAdListener splashListener;
        private ExpressAdInteractionListener expressListener;
        private ExpressRenderListener renderListener;

        Placeholder(Context context, AdSlot slot) {
            this.view = new View(context);
            this.codeId = slot.getCodeId();
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return () -> new MediationAdEcpmInfo("0", "stub", codeId);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
            rewardListener = l;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            RewardAdInteractionListener l = rewardListener;
            if (l == null) {
                return;
            }
            Bundle extraInfo = new Bundle();
            extraInfo.putString("trans_id", UUID.randomUUID().toString());
            post(() -> {
                l.onAdShow();
                l.onVideoComplete();
                // The reward is verified with amount 0 and an empty name whatever reward the ad
                // slot sets, and no video plays, so skip and bar-click callbacks never come.
                l.onRewardVerify(true, 0, "", 0, "");
                l.onRewardArrived(true, 0, extraInfo);
                l.onAdClose();
            });
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
            fullScreenListener = l;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            FullScreenVideoAdInteractionListener l = fullScreenListener;
            if (l == null) {
                return;
            }
            post(() -> {
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            });
        }

        @Override
        public void setSplashAdListener(SplashAdListener l) {
            splashListener = l;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            // The splash closes right after it shows, with close type 1, and the stub takes its
            // view out of the container itself; a real splash stays until it is skipped or its
            // countdown ends.
            detach();
            container.addView(view);
            SplashAdListener l = splashListener;
            post(() -> {
                if (l != null) {
                    l.onSplashAdShow(this);
                }
                detach();
                if (l != null) {
                    l.onSplashAdClose(this, 1);
                }
            });
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            post(() -> {
                if (expressListener != null) {
                    expressListener.onRenderSuccess(view, 0f, 0f);
                    expressListener.onAdShow(view, 1);
                }
                if (renderListener != null) {
                    renderListener.onRenderSuccess(view, 0f, 0f, true);
                }
            });
        }

        @Override
        public void destroy() {
            detach();
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener l) {
            expressListener = l;
        }

        @Override
        public void setExpressRenderListener(ExpressRenderListener l) {
            renderListener = l;
        }

        /**
         * The video listener is not kept, so a feed video never reports load, play or completion
         * as a real one would.
         */
        @Override
        public void setVideoAdListener(VideoAdListener l) {
        }

        /**
         * Texts are empty and images absent, where a real feed ad carries its creative's title,
         * description, button text, source and pictures.
         */
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public String getButtonText() {
            return "";
        }

        @Override
        public String getSource() {
            return "";
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.emptyList();
        }

        @Override
        public TTImage getVideoCoverImage() {
            return null;
        }

        @Override
        public int getImageMode() {
            return 0;
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener l) {
            shown(l);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
            shown(l);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener l) {
            shown(l);
        }

        /**
         * Only the show is reported: clicks on the registered views are never passed on, as a real
         * ad would do.
         */
        private void shown(AdInteractionListener l) {
            if (l != null) {
                post(() -> l.onAdShow(this));
            }
        }

        private void detach() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
