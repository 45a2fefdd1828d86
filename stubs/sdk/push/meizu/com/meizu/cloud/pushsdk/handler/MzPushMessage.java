// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) MzPushMessage.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String title;
    private final String content;

    public MzPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
