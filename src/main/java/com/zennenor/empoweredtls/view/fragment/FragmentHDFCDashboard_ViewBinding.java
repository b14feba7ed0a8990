/*
 * Binds the dashboard fragment's view fields. The constructor finds each view by id in the given
 * root view, casts it to the field's type and assigns it straight to the fragment's
 * package-private field.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentHDFCDashboard_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType fails with an error naming the quoted field when an id is missing
     * from view or the view has another type, so the layout must hold all nine ids exactly as
     * spelled here.
     */
    public FragmentHDFCDashboard_ViewBinding(FragmentHDFCDashboard fragment, View view) {
        fragment.textDayWishing = Utils.findRequiredViewAsType(view, R.id.textDayWishes, "field 'textDayWishing'", AppCompatTextView.class);
        fragment.textUserName = Utils.findRequiredViewAsType(view, R.id.textUserNAme, "field 'textUserName'", AppCompatTextView.class);
        fragment.recyclerLeaderboard = Utils.findRequiredViewAsType(view, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
        fragment.textNoLeaderboardData = Utils.findRequiredViewAsType(view, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
        fragment.cardLearningPath = Utils.findRequiredViewAsType(view, R.id.cardLearningPath, "field 'cardLearningPath'", CardView.class);
        fragment.cardAlternativeLearning = Utils.findRequiredViewAsType(view, R.id.cardAlternativeLearning, "field 'cardAlternativeLearning'", CardView.class);
        fragment.cardOpinionPoll = Utils.findRequiredViewAsType(view, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
        // The id keeps its own spelling, cardCatelogue, which differs from the field name.
        fragment.cardCatalogue = Utils.findRequiredViewAsType(view, R.id.cardCatelogue, "field 'cardCatalogue'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
