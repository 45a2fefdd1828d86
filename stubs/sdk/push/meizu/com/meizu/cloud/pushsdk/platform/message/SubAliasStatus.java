// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) SubAliasStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
