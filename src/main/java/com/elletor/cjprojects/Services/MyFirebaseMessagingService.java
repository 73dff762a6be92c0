/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity when tapped. onMessageReceived takes the title and body from the message's
 * notification payload and passes them to sendNotification, which builds the notification with the
 * default notification sound and posts it. Token refreshes are only handed to the superclass.
 */
package com.elletor.cjprojects.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.elletor.cjprojects.Activities.MainActivity;
import com.elletor.cjprojects.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessagingServce";
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Both stay null when the message has no notification payload, and sendNotification is
        // still called, so a notification with no title or text is posted.
        String messagetitle = null, messagebody = null;
        if( remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            messagetitle = remoteMessage.getNotification().getTitle();
            messagebody = remoteMessage.getNotification().getBody();
        }

        sendNotification(messagetitle, messagebody);
    }

    private void sendNotification(String messagetitle, String messagebody) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the back stack, the activities above it are finished when
        // the notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT allows this pending intent to be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*request code*/, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setAutoCancel(true) //Automatically delete the notification
                        .setSmallIcon(R.mipmap.ic_launcher) //Notification icon
                        .setContentIntent(pendingIntent)
                        .setContentTitle(messagetitle)
                        .setContentText(messagebody)
                        .setSound(defaultSoundUri);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every call uses the fixed id 0, so each new notification replaces the one already shown
        // instead of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * The new registration token goes only to the superclass and is not stored or sent anywhere
     * here.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

    }
}
