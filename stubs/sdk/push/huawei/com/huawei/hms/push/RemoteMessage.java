// Stand-in for the Huawei HMS Push SDK's RemoteMessage.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;
    private final Notification notification;

    public RemoteMessage(String messageId, String data, Notification notification) {
        this.messageId = messageId;
        this.data = data;
        this.notification = notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
