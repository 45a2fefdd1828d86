// Stand-in for the Pangle/GroMore ad SDK's TTNativeExpressAd (express banner).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Declares fewer members than the public TTNativeExpressAd, which also offers a dislike callback
 * setter.
 */
public interface TTNativeExpressAd {
    MediationBaseManager getMediationManager();

    View getExpressAdView();

    void render();

    void destroy();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
