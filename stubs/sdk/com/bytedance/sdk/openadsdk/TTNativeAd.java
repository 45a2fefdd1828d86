// Stand-in for the Pangle/GroMore ad SDK's TTNativeAd listeners.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Holds only the two listener types, unlike the public TTNativeAd, which also declares the ad's
 * content getters.
 */
public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
