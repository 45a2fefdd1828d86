// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) RegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
