/*
 * Turns incoming push messages into a notification with a custom layout that opens MainActivity
 * when tapped. onMessageReceived reads a title and message from the data payload and from the
 * notification payload and hands each pair to showNotification. showNotification builds the
 * notification, fills its custom view through getCustomDesign, creates the channel on Android 8.0
 * and later, and posts it.
 */
package com.Caldara.Biblia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message carrying both payloads calls showNotification twice; both post with id 0, so
        // the second replaces the first. Missing "title" or "message" keys give null text.
        if(remoteMessage.getData().size() > 0){
            showNotification(remoteMessage.getData().get("title"),
                    remoteMessage.getData().get("message"));
        }

        if(remoteMessage.getNotification() != null){
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }

    /**
     * R.layout.notification must contain views with the ids title, message and icon.
     */
    private RemoteViews getCustomDesign(String title, String message){
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().
                getPackageName(), R.layout.notification);

        remoteViews.setTextViewText(R.id.title,title);
        remoteViews.setTextViewText(R.id.message,message);
        remoteViews.setImageViewResource(R.id.icon,R.drawable.noti);
        return remoteViews;
    }

    public void showNotification(String title,String message){
        Intent intent = new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be used once; CLEAR_TOP brings an existing
        // MainActivity forward by clearing activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,
                intent,PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(),"web_app_channel")
                        .setSmallIcon(R.drawable.noti)
                        .setSound(soundUri)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{1000,1000,1000,1000,1000})
                        .setOnlyAlertOnce(true)
                        .setContentIntent(pendingIntent);

        // On API 16 and later the custom RemoteViews supply the content; below that, plain title
        // and text are set instead.
        builder =  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)?
                builder.setContent(getCustomDesign(title,message)):
                builder.setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.noti);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channel_id = "web_app_channel";
            NotificationChannel notificationChannel = new NotificationChannel(
                    channel_id,"web_app",NotificationManager.IMPORTANCE_HIGH
            );
            // On Android 8.0 and later the channel's sound is used rather than the builder's; the
            // channel id must match the one given to the Builder.
            notificationChannel.setSound(soundUri,null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0,builder.build());



    }
}
