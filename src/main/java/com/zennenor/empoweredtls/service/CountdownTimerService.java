/*
 * Runs a foreground service that counts down a duration received in its start intent and
 * broadcasts the remaining milliseconds about once a second on the action
 * "com.zennenor.karnatak.countdown_br". Each tick sends the "countdown" extra and clears
 * "isFinished". Completion sends "isFinished" as true and sets the static timerFinished flag,
 * which other code can read without registering a receiver. The foreground notification is posted
 * in onCreate, before any start command is handled.
 */
package com.zennenor.empoweredtls.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zennenor.karnatak.R;

public class CountdownTimerService extends Service {

    /**
     * One intent object is reused for every broadcast, so extras persist between sends; the last
     * "countdown" value is still present in the finish broadcast.
     */
    Intent broadcastIntent = new Intent("com.zennenor.karnatak.countdown_br");
    CountDownTimer countDownTimer = null;
    /**
     * Kept across start commands, so an intent without "timeInMillis" restarts the countdown with
     * the previous duration, or with zero on the first start, which finishes at once.
     */
    long durationMillis = 0L;
    public  static boolean timerFinished = false;

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        } else {
            // Before Oreo no channel is needed, and a blank notification with id 1 puts the
            // service in the foreground.
            startForeground(1, new Notification());
        }
    }

    /*
     * Notification channels exist only from Oreo (API level 26). The service is
     * put in the foreground with a notification posted on its own channel.
     */
    private void startForegroundNotification() {
        String NOTIFICATION_CHANNEL_ID = "com.zennenor.karnatak";
        String channelName = "Assessment Timer Service";

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName,
                NotificationManager.IMPORTANCE_NONE);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true).setSmallIcon(R.mipmap.icon_empowered)
                .setContentTitle(getString(R.string.assessment_giong_on)).setPriority(1)
                .setCategory(Notification.CATEGORY_SERVICE).build();

        startForeground(2, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("timeInMillis")) {
            // The extra must be put as an int, and its value in milliseconds becomes the countdown
            // length; for example, 90000 gives a 90-second countdown with a broadcast about every
            // second.
            durationMillis = intent.getIntExtra("timeInMillis", 0);
        }
        // Each start command cancels any previous timer before building a new one, so onDestroy
        // cancels the only running one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                timerFinished = false;
                String message = "Countdown seconds remaining: " + millisUntilFinished / 1000;
                // The same intent object is reused, so a leftover "isFinished" from an earlier
                // countdown is removed before each tick broadcast.
                broadcastIntent.removeExtra("isFinished");
                broadcastIntent.putExtra("countdown", millisUntilFinished);
                sendBroadcast(broadcastIntent);
            }

            public void onFinish() {
                timerFinished = true;
                broadcastIntent.putExtra("isFinished", true);
                sendBroadcast(broadcastIntent);
            }
        };
        countDownTimer.start();
        // Reset after start so that a new countdown clears a finished flag left over from an
        // earlier one, even before its first tick.
        timerFinished = false;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is controlled only through start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        // countDownTimer is assigned only in onStartCommand, so this expects at least one start
        // command to have run.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
