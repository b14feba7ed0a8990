/*
 * Looks up the toolbar, the app bar and the nine menu cards of ActivitySocial by resource id and
 * stores them in its fields. ButterKnife.bind(this) in onCreate runs this constructor, and each
 * lookup throws if its id is missing from the layout or has another type. The unbind method leaves
 * the fields as they are.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySocial_ViewBinding implements Unbinder {
    /**
     * Source is the activity's root view; every card field must be set here before onCreate
     * registers its click listener.
     */
    public ActivitySocial_ViewBinding(ActivitySocial target, View source) {

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        // Each card id matches one case in ActivitySocial.onClick; changing an id here without
        // changing that case stops the card from opening its screen.
        target.cardNewsUpdate = Utils.findRequiredViewAsType(source, R.id.cardNewsUpdate, "field 'cardNewsUpdate'", CardView.class);
        target.cardMediaLibrary = Utils.findRequiredViewAsType(source, R.id.cardMediaLibrary, "field 'cardMediaLibrary'", CardView.class);
        target.cardInterestingArticle = Utils.findRequiredViewAsType(source, R.id.cardInterestingArticle, "field 'cardInterestingArticle'", CardView.class);
        target.cardQuizCorner = Utils.findRequiredViewAsType(source, R.id.cardQuizCorner, "field 'cardQuizCorner'", CardView.class);
        target.cardSurveySection = Utils.findRequiredViewAsType(source, R.id.cardSurveySection, "field 'cardSurveySection'", CardView.class);
        target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
        target.cardPublication = Utils.findRequiredViewAsType(source, R.id.cardPublication, "field 'cardPublication'", CardView.class);
        target.cardCentralLibrary = Utils.findRequiredViewAsType(source, R.id.cardCentralLibrary, "field 'cardCentralLibrary'", CardView.class);
        target.cardPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.cardPolicyDocuments, "field 'cardPolicyDocuments'", CardView.class);
    }

    /**
     * No views are cleared.
     */
    @Override
    public void unbind() {}
}
