/*
 * Displays the activity_sections_list layout and nothing more; it binds no views and loads no
 * data.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.karnatak.R;

public class ActivitySectionsList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections_list);
    }
}
