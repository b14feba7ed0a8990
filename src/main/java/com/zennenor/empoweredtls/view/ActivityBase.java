package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's activities. Subclasses share the "offlineCoursePreference"
 * preferences through the {@link #preferences} field, which is ready once super.onCreate returns.
 */
public class ActivityBase extends AppCompatActivity {

    protected SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("offlineCoursePreference", Context.MODE_PRIVATE);
    }
}
