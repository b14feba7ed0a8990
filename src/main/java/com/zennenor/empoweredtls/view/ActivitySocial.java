/*
 * Shows a menu of nine cards, and each card opens its own screen. onCreate sets the layout and
 * then calls ButterKnife.bind, which fills the card fields through ActivitySocial_ViewBinding. It
 * may then block screenshots, sets up the toolbar with a back arrow, and registers the activity as
 * the click listener of every card. onClick maps the id of the tapped card to an activity class
 * and starts it.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySocial extends ActivityBase implements View.OnClickListener {

    /**
     * Package-private so the binding class in this package can assign them; they are null until
     * bind runs.
     */
    Toolbar toolbar;
    AppBarLayout appBarLayout;

    CardView cardNewsUpdate;
    CardView cardMediaLibrary;
    CardView cardInterestingArticle;
    CardView cardQuizCorner;
    CardView cardSurveySection;
    CardView cardOpinionPoll;
    CardView cardPublication;
    CardView cardCentralLibrary;
    CardView cardPolicyDocuments;

    @Override
    public void onClick(View v) {
        // Stays null for any id not listed below, so the tap then opens nothing.
        Intent intent = null;
        // Each case pairs one card id with the screen it opens; adding a card needs a case here, a
        // field, a binding line and a listener in onCreate.
        switch (v.getId()) {
            case R.id.cardNewsUpdate:
                intent = new Intent(ActivitySocial.this, NewsUpdateActivity.class);
                break;
            case R.id.cardMediaLibrary:
                intent = new Intent(ActivitySocial.this, MediaLibraryImageActivity.class);
                break;
            case R.id.cardInterestingArticle:
                intent = new Intent(ActivitySocial.this, InterestingArticleActivity.class);
                break;
            case R.id.cardQuizCorner:
                intent = new Intent(ActivitySocial.this, ActivityQuizCorner.class);
                break;
            case R.id.cardSurveySection:
                intent = new Intent(ActivitySocial.this, SurveyActivity.class);
                break;
            case R.id.cardOpinionPoll:
                intent = new Intent(ActivitySocial.this, OpinionPollListActivity.class);
                break;
            case R.id.cardPublication:
                intent = new Intent(ActivitySocial.this, PublicationActivity.class);
                break;
            case R.id.cardCentralLibrary:
                intent = new Intent(ActivitySocial.this, CentralLibraryActivity.class);
                break;
            case R.id.cardPolicyDocuments:
                intent = new Intent(ActivitySocial.this, PolicyDocumentsActivity.class);
                break;
            default:
                break;
        }
        // Guards the default case, where no target was chosen.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        // Must come after setContentView, because binding looks the views up in the content view
        // and throws if they are not there.
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen recording of this window while the shared
        // static switch is on.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the exception is logged and the cards are still
        // wired.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Runs after bind so that every field already holds its card; a single listener serves all
        // nine.
        cardNewsUpdate.setOnClickListener(this);
        cardMediaLibrary.setOnClickListener(this);
        cardInterestingArticle.setOnClickListener(this);
        cardQuizCorner.setOnClickListener(this);
        cardSurveySection.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardPublication.setOnClickListener(this);
        cardCentralLibrary.setOnClickListener(this);
        cardPolicyDocuments.setOnClickListener(this);
    }
}
