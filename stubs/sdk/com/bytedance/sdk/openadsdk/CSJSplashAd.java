// Stand-in for the Pangle/GroMore ad SDK's CSJSplashAd: a placeholder splash whose show fires
// shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();

    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
