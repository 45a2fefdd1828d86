// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) PushSwitchStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
    public boolean isSwitchNotificationMessage() {
        return true;
    }

    public boolean isSwitchThroughMessage() {
        return true;
    }
}
