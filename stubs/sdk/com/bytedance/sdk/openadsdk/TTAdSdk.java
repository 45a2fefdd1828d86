// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by any registry).
// Only the members the app calls. start() succeeds; every load answers with a plain placeholder ad
// (see StubAds). Setting the system property "ads.stub.fail=true" makes every load fail instead.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile boolean started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        StubAds.post(() -> {
            started = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
