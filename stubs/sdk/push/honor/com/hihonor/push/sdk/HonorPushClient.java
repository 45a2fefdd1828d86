// Stand-in for the Honor push SDK's (com.hihonor.mcs:push) HonorPushClient.
package com.hihonor.push.sdk;

import android.content.Context;

import java.util.UUID;

/** getPushToken hands back a token through the callback, as the SDK does on a Honor phone. */
public final class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private final String token = "honor-" + UUID.randomUUID();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitEnabled) {
    }

    public boolean checkSupportHonorPush(Context context) {
        return true;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onSuccess(token);
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        callback.onSuccess(null);
    }
}
