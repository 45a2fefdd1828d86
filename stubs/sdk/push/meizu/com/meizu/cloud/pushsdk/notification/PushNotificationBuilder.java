// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) PushNotificationBuilder.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
