// Stand-in for the OPPO HeytapPush SDK's HeytapPushManager.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/** register hands back a registerID through the callback (response code 0), as the SDK does on an OPPO phone. */
public final class HeytapPushManager {
    private static final String REGISTER_ID = "oppo-" + UUID.randomUUID();
    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
        resultService.onRegister(0, REGISTER_ID);
    }

    public static void unRegister() {
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }
}
