package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentAlternativeLearning;
import com.zennenor.karnatak.R;

/**
 * Hosts the alternative-learning tiles fragment.
 */
public class ActivityAlternativeLearningPath extends ActivityBase {

    Toolbar toolbar;
    FrameLayout alternativeLearningFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alternative_learning_host);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = findViewById(R.id.toolbar);
        alternativeLearningFrag = findViewById(R.id.alternativeLearningFrag);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle("Alternative Learning");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(alternativeLearningFrag.getId(), new FragmentAlternativeLearning())
                    .commit();
        }
    }
}
