/*
 * Robolectric tests for MyFirebaseMessagingService that deliver a push message as the
 * FirebaseMessagingService stub expects, as extras on a MESSAGING_EVENT intent, then read what
 * reached the shadow NotificationManager. assertShows inflates the notification's custom content
 * view to compare its title and message TextViews. The cases cover a data-only message, one whose
 * notification payload wins over its data values, and an empty message.
 */
package com.Caldara.Biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * One startCommand runs onStartCommand, which in the stub calls onMessageReceived on the spot,
     * so any notification is already posted when the list is read.
     */
    private List<Notification> deliver(Bundle message) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    private void assertShows(Notification notification, String title, String message) {
        // apply inflates the RemoteViews against a throwaway parent, giving real TextViews whose
        // text can be read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals(title, ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(message, ((TextView) shown.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void dataMessageIsPostedAsNotificationThatOpensTheApp() {
        Bundle message = new Bundle();
        message.putString("title", "Lectura");
        message.putString("message", "Hoy: Salmos");
        List<Notification> posted = deliver(message);

        assertEquals(1, posted.size());
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("web_app_channel", notification.getChannelId());
        assertShows(notification, "Lectura", "Hoy: Salmos");
        // getSavedIntent returns the Intent wrapped by the PendingIntent, so the tap target can be
        // checked.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void notificationPayloadReplacesDataPayload() {
        Bundle message = new Bundle();
        message.putString("title", "Dato");
        message.putString("message", "texto");
        message.putString("gcm.notification.title", "Aviso");
        message.putString("gcm.notification.body", "cuerpo");
        List<Notification> posted = deliver(message);

        assertEquals(1, posted.size());
        assertShows(posted.get(0), "Aviso", "cuerpo");
    }

    @Test
    public void emptyMessagePostsNothing() {
        // putExtras with an empty Bundle still leaves non-null extras, so the service is reached
        // with no keys and must post nothing.
        assertTrue(deliver(new Bundle()).isEmpty());
    }
}
