/*
 * Stand-in for Firebase's RemoteMessage: a push message read from the extras that deliver it.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    /** The notification payload; null for a data-only message, which has no title and no body. */
    @Nullable
    public Notification getNotification() {
        String title = extras.getString("title");
        String body = extras.getString("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {

        private final String title, body;

        Notification(String title, String body) {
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
