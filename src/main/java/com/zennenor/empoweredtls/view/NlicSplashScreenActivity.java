/*
 * Shows a splash layout for two seconds, then replaces itself with the next screen, chosen by
 * whether AppSession holds a login response. onCreate posts one runnable on a main-thread handler
 * and onDestroy removes it, so a splash closed before the delay ends never starts the next screen.
 * The offline path also records the offline login in shared preferences before starting its
 * screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

/**
 * Organisation splash shown for org "nlgic" after login, then goes on where the other login
 * paths go: the dashboard after an online login, the offline course list after an offline one
 * (only the online login sets loginResponse).
 */
public class NlicSplashScreenActivity extends AppCompatActivity {

    private static final long SPLASH_DELAY_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openNext = new Runnable() {
        @Override
        public void run() {
            openNextScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlic_splash_screen);
        // With the cache flag on, FLAG_SECURE blocks screenshots and hides the window content in
        // the recent-apps view.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        handler.postDelayed(openNext, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }

    private void openNextScreen() {
        Intent intent;
        if (AppSession.loginResponse == null) {
            intent = new Intent(this, ActivityOffline.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the task, so back from the offline
            // list cannot reach this splash or the login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isOfflineLogin", true);
            // commit writes synchronously, so the flag is stored before the next activity starts.
            SharedPreferences.Editor offlineEditor = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).edit();
            offlineEditor.putBoolean("isOfflineLogin", true);
            offlineEditor.commit();
        } else {
            intent = new Intent(this, UjjivanDashboardActivity.class);
            SubjectIcons.offlineMode = false;
        }
        startActivity(intent);
        // Finishing keeps the splash off the back stack on the online path too, which sets no task
        // flags.
        finish();
    }
}
