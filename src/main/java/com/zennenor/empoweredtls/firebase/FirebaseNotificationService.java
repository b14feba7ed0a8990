/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification part into a local
 * Android notification. onMessageReceived reads the notification body and title, plus an optional
 * "CourseCode" data entry, and passes them to showNotification. showNotification builds an intent
 * for AllCoursesActivity that carries the code as the "search" extra, wraps it in a PendingIntent
 * and posts it on the channel named by the default channel id resource. A message with no
 * notification part posts nothing.
 */
package com.zennenor.empoweredtls.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.karnatak.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseNotificationService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        String message = "Refreshed token: " + s;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = "From: " + remoteMessage.getFrom();
        if (remoteMessage.getData().size() > 0) {
            String messageJSONemethod = "Message data payload: " + remoteMessage.getData();
        }

        // Data-only messages stop here, so a CourseCode sent without a notification block never
        // leads to a notification.
        if (remoteMessage.getNotification() != null) {
            String messageBody = "Message Notification Body: " + remoteMessage.getNotification().getBody();
            try {
                if (remoteMessage.getData().containsKey("CourseCode")) {
                    String code = remoteMessage.getData().get("CourseCode");

                    // The notification body is passed as the title argument and getTitle() as the
                    // message, so the order here decides which text appears where.
                    showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), code);
                } else {
                    // With no CourseCode key, an empty string is passed as the code, so this path
                    // always gives the activity a non-null "search" extra.
                    showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), "");
                }
            } catch (Exception e) {
                // Any exception from reading the message or building the notification is printed
                // and swallowed, so the service callback still returns normally.
                e.printStackTrace();
            }

        }

    }

    private void showNotification(String title, String message, String code) {
        try {
            // The activity gets the course code under "search" and a "fromNotification" marker
            // extra. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an AllCoursesActivity
            // already in the task and delivers the intent to it, instead of stacking a second
            // copy.
            Intent intent = new Intent(this, AllCoursesActivity.class);
            intent.putExtra("search", code);
            intent.putExtra("fromNotification", "fromNotification");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent slot whose extras are replaced by the latest code. FLAG_ONE_SHOT lets
            // that intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.mipmap.icon_empowered)
                            .setContentTitle(message)
                            .setContentText(title)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26 (O). Creating a channel with an id that
            // already exists does not make a second channel, and the channel name is taken from
            // the title argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        title,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // Because the notification id is fixed at 0, each new notification replaces the one
            // already shown instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
        }
    }
}
