// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) UnRegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
    public boolean isUnRegisterSuccess() {
        return true;
    }
}
