/*
 * Applies a language chosen in preferences to the whole app at startup and applies it again after
 * each configuration change. onCreate reads "APP_LANGUAGE" from the "myPreference" file. When that
 * value is set and differs from the current language, onCreate stores the locale in appLocale, and
 * onConfigurationChanged then forces that locale back into every new configuration.
 */
package com.zennenor.empoweredtls.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class MyApplication extends Application {
    /**
     * Stays null when no language is saved or the saved one matches the current language, and in
     * that case configuration changes are left untouched.
     */
    private Locale appLocale = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (appLocale != null) {
            newConfig.locale = appLocale;
            Locale.setDefault(newConfig.locale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("myPreference",MODE_PRIVATE);
        Configuration config = getBaseContext().getResources().getConfiguration();
        String lang = prefs.getString("APP_LANGUAGE", "");
        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
            appLocale = new Locale(lang);
            Locale.setDefault(appLocale);
            config.locale = appLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
