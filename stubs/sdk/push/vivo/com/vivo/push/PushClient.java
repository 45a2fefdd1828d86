// Stand-in for the vivo push SDK's PushClient.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushActionListener;

import java.util.UUID;

/** turnOnPush reports state 0 and then regId is the token, as the SDK does on a vivo phone. */
public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private final String regId = "vivo-" + UUID.randomUUID();
    private boolean on;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return true;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        on = true;
        listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        on = false;
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return on ? regId : null;
    }
}
