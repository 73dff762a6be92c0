/*
 * Delivers push messages to the app's messaging service as start-intent extras and checks the
 * notification it posts. A message with a title and body must give that title and text, the
 * launcher icon, and a tap that opens MainActivity. A message with only data must still post a
 * notification, with no title or text.
 */
package com.elletor.cjprojects.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elletor.cjprojects.Activities.MainActivity;
import com.elletor.cjprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Delivers the message as the messaging stand-in does and returns the posted notification. */
    private static Notification deliver(Intent message) {
        // startCommand runs onStartCommand with this intent, and that is how the messaging service
        // receives the message here.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only a notification posted with id 0 and no tag is found, so the service must post under
        // that id or the assertions fail on null.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void notificationMessageIsPostedAndOpensTheApp() {
        Notification notification = deliver(new Intent().putExtra("title", "New project").putExtra("body", "Grocery Cart is live"));

        assertEquals("New project", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Grocery Cart is live", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // The shadow returns the intent held by the content PendingIntent, which names the
        // activity that a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageIsPostedWithoutTitleOrText() {
        Notification notification = deliver(new Intent().putExtra("offer", "10%"));

        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
