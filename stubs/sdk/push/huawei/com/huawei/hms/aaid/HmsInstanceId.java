// Stand-in for the Huawei HMS Push SDK's HmsInstanceId.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/** getToken hands back a token at once, as HMS does on a phone with HMS Core. */
public final class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();
    private final String token = "hms-" + UUID.randomUUID();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) throws ApiException {
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
