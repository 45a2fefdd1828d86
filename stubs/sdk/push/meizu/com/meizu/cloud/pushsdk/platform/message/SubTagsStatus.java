// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) SubTagsStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
