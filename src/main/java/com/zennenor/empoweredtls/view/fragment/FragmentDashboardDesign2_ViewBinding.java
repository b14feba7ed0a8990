/*
 * Fills the dashboard fragment's view fields from its inflated layout: the chart and leaderboard
 * widgets, three layout sections, the no-user label, ten navigation cards and the view-all link.
 * Each lookup casts to the declared type, so the layout must provide these ids with matching view
 * classes.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentDashboardDesign2_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is missing or the view has another type, so a layout lacking
     * any of these ids fails at binding time rather than on first use.
     */
    public FragmentDashboardDesign2_ViewBinding(FragmentDashboardDesign2 design, View view) {
        design.mProgressBarUserProgress = Utils.findRequiredViewAsType(view, R.id.progressBarUserProgress, "field 'mProgressBarUserProgress'", ProgressBar.class);
        design.mUserProgressPieChart = Utils.findRequiredViewAsType(view, R.id.userProgressPieChart, "field 'mUserProgressPieChart'", PieChart.class);
        design.mProgressLeaderBoard = Utils.findRequiredViewAsType(view, R.id.progressLeaderBoard, "field 'mProgressLeaderBoard'", ProgressBar.class);
        design.mRecyclerLeaderBoard = Utils.findRequiredViewAsType(view, R.id.recyclerLeaderBoard, "field 'mRecyclerLeaderBoard'", RecyclerView.class);
        // mLayout1 must be a RelativeLayout while mLayout2 and mLayout3 must be LinearLayouts;
        // changing a container type in the layout needs the matching change here and in the field.
        design.mLayout1 = Utils.findRequiredViewAsType(view, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
        design.mLayout2 = Utils.findRequiredViewAsType(view, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
        design.mLayout3 = Utils.findRequiredViewAsType(view, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
        design.mNoUser = Utils.findRequiredViewAsType(view, R.id.noUser, "field 'mNoUser'", AppCompatTextView.class);
        design.cardMyTeam = Utils.findRequiredViewAsType(view, R.id.cardMyTeam, "field 'cardMyTeam'", CardView.class);
        design.cardCategorization = Utils.findRequiredViewAsType(view, R.id.cardCategorization, "field 'cardCategorization'", CardView.class);
        design.cardMyCourses = Utils.findRequiredViewAsType(view, R.id.cardMyCourses, "field 'cardMyCourses'", CardView.class);
        design.cardOpinionPoll = Utils.findRequiredViewAsType(view, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
        design.cardAttendance = Utils.findRequiredViewAsType(view, R.id.cardAttendance, "field 'cardAttendance'", CardView.class);
        design.cardSurvey = Utils.findRequiredViewAsType(view, R.id.cardSurvey, "field 'cardSurvey'", CardView.class);
        design.cardSocial = Utils.findRequiredViewAsType(view, R.id.cardSocial, "field 'cardSocial'", CardView.class);
        design.cardLeaderBoard = Utils.findRequiredViewAsType(view, R.id.cardLeaderBoard, "field 'cardLeaderBoard'", CardView.class);
        design.cardCatelogue = Utils.findRequiredViewAsType(view, R.id.cardCatelogue, "field 'cardCatelogue'", CardView.class);
        design.cardToDoList = Utils.findRequiredViewAsType(view, R.id.cardToDoList, "field 'cardToDoList'", CardView.class);
        // viewall is bound from viewAllid, the same id that onClick switches on for the view-all
        // link.
        design.viewall = Utils.findRequiredViewAsType(view, R.id.viewAllid, "field 'viewall'", AppCompatTextView.class);
    }

    /**
     * Nothing is released here; the fragment keeps its view references.
     */
    @Override
    public void unbind() {}
}
