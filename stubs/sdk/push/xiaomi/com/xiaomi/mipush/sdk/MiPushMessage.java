// Stand-in for the Xiaomi MiPush SDK's MiPushMessage.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private final String messageId;
    private final String title;
    private final String content;
    private final Map<String, String> extra;

    public MiPushMessage(String messageId, String title, String content, Map<String, String> extra) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
