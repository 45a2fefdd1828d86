// Stand-in for the Pangle/GroMore ad SDK's TTFeedAd (feed / native ad).
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

/**
 * The ad's text, image, logo and interaction members sit on TTFeedAd itself in this stub, while
 * the public SDK declares them on TTNativeAd, which TTFeedAd extends.
 */
public interface TTFeedAd extends TTNativeAd {
    MediationBaseManager getMediationManager();

    View getAdView();

    void render();

    void destroy();

    void setExpressRenderListener(ExpressRenderListener listener);

    void setVideoAdListener(VideoAdListener listener);

    String getTitle();

    String getDescription();

    String getButtonText();

    String getSource();

    Bitmap getAdLogo();

    List<TTImage> getImageList();

    TTImage getVideoCoverImage();

    int getImageMode();

    int getInteractionType();

    void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener);

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
