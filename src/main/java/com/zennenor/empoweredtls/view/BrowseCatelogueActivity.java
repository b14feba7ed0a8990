/*
 * Inflates activity_browse_catelogue as its content view when created and adds no listeners, data
 * or state.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.karnatak.R;

public class BrowseCatelogueActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_catelogue);


    }
}
