// Stand-in for the Pangle/GroMore ad SDK's TTAdManager: hands out the stand-in loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new StubAds.Native(context);
    }
}
