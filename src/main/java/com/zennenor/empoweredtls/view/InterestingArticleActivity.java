/*
 * Hosts the interesting-article fragments under a toolbar whose back arrow calls onBackPressed,
 * and adds the first fragment on a fresh start. The fragments call back into this activity to
 * change the toolbar title.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentInterestingArticle;
import com.zennenor.karnatak.R;

/**
 * Hosts the interesting-article fragments (categories, topics, article) in the
 * interestingArticleFrag container; each fragment sets the toolbar title. Back pops the
 * fragments the categories and topics screens put on the back stack.
 */
public class InterestingArticleActivity extends ActivityBase {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting_article);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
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

        // After recreation the fragment manager restores the fragments and their back stack
        // itself, so replacing here would lose the restored screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.interestingArticleFrag, new FragmentInterestingArticle())
                    .commit();
        }
    }

    /**
     * This does the same as setToolbarTitle; both skip the call when there is no action bar.
     */
    public void setArticleTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }
}
