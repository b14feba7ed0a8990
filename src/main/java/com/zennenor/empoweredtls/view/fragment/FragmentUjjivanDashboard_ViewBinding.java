/*
 * Looks up each dashboard view by resource id inside the given root view and assigns it to the
 * matching field of the fragment, so that the fragment can use those fields once the constructor
 * returns. Every lookup is required. If an id is absent from the inflated layout, or the view
 * found there is not of the listed class, the library throws and names the field in its message.
 * This object keeps no state of its own, and its unbind step does nothing with the fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentUjjivanDashboard_ViewBinding implements Unbinder {
  /**
   * Must run after the layout holding all these ids has been inflated into source. The lookups run
   * in the order written, so the first missing or mistyped view ends the call and leaves every
   * later field unset.
   */
  public FragmentUjjivanDashboard_ViewBinding(FragmentUjjivanDashboard target, View source) {
    target.mLeftBtnImg = Utils.findRequiredViewAsType(source, R.id.leftBtnImage, "field 'mLeftBtnImg'", AppCompatImageView.class);
    target.mRightBtnImage = Utils.findRequiredViewAsType(source, R.id.rightBtnImage, "field 'mRightBtnImage'", AppCompatImageView.class);
    // The list, the progress bar and the empty-state text below are separate views under separate
    // ids. Each must exist in the layout even if the fragment never shows it.
    target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
    target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
    target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", LinearLayout.class);
    target.cardMyProgress = Utils.findRequiredViewAsType(source, R.id.cardMyProgress, "field 'cardMyProgress'", LinearLayout.class);
    // The view under this id must be a CircleImageView or a subclass of it, even though the id
    // reads like a text id. A plain image or text view here fails the type check.
    target.userLeaderProfilePic = Utils.findRequiredViewAsType(source, R.id.textLeaderProfilePic, "field 'userLeaderProfilePic'", CircleImageView.class);
    target.userLeaderRank = Utils.findRequiredViewAsType(source, R.id.textMyRank, "field 'userLeaderRank'", AppCompatTextView.class);
    target.userLeaderName = Utils.findRequiredViewAsType(source, R.id.textLeaderName, "field 'userLeaderName'", AppCompatTextView.class);
    target.userLeaderPointsEarned = Utils.findRequiredViewAsType(source, R.id.textPointsEarned, "field 'userLeaderPointsEarned'", AppCompatTextView.class);
    target.textViewAllLeaders = Utils.findRequiredViewAsType(source, R.id.text_view_all_leaders, "field 'textViewAllLeaders'", AppCompatTextView.class);
    target.recyclerViewDays = Utils.findRequiredViewAsType(source, R.id.recycler_week, "field 'recyclerViewDays'", RecyclerView.class);
    // The day-schedule id must resolve to a GridView rather than a RecyclerView, or the type check
    // throws.
    target.gridTimeTable = Utils.findRequiredViewAsType(source, R.id.recycler_day_schedule, "field 'gridTimeTable'", GridView.class);
    target.buttonSelectDate = Utils.findRequiredViewAsType(source, R.id.button_select_date, "field 'buttonSelectDate'", AppCompatTextView.class);
    target.selectDateLayout = Utils.findRequiredViewAsType(source, R.id.selectDateLayout, "field 'selectDateLayout'", LinearLayout.class);
    target.textNoTimeTable = Utils.findRequiredViewAsType(source, R.id.no_time_table, "field 'textNoTimeTable'", AppCompatTextView.class);
    target.progressTimeTable = Utils.findRequiredViewAsType(source, R.id.progress_time_table, "field 'progressTimeTable'", ProgressBar.class);
    target.recyclerPendingAssign = Utils.findRequiredViewAsType(source, R.id.recycler_pending_assign, "field 'recyclerPendingAssign'", RecyclerView.class);
    target.textNoPendingAssign = Utils.findRequiredViewAsType(source, R.id.no_pending_assign, "field 'textNoPendingAssign'", AppCompatTextView.class);
    target.progressPendingAssign = Utils.findRequiredViewAsType(source, R.id.progress_pending_assign, "field 'progressPendingAssign'", ProgressBar.class);
    target.textViewPendingAssign = Utils.findRequiredViewAsType(source, R.id.text_view_all_assignments, "field 'textViewPendingAssign'", AppCompatTextView.class);
    // The subject grid is also a GridView. The lookup fails if the layout declares this id on any
    // other widget class.
    target.gridMasterSubjects = Utils.findRequiredViewAsType(source, R.id.grid_subjects, "field 'gridMasterSubjects'", GridView.class);
    target.progressSubjects = Utils.findRequiredViewAsType(source, R.id.progressMasterSubjects, "field 'progressSubjects'", ProgressBar.class);
    target.textViewFullTimetable = Utils.findRequiredViewAsType(source, R.id.text_view_full_timetable, "field 'textViewFullTimetable'", AppCompatTextView.class);
    // Bound as AppCompatButton, so the layout must declare this view as that class or a subclass.
    // The same holds for title_continue_learning further down.
    target.textViewAllSubjects = Utils.findRequiredViewAsType(source, R.id.text_view_all_subjects, "field 'textViewAllSubjects'", AppCompatButton.class);
    // layoutContinueLearning and continueLearningLayout are two distinct views under different
    // ids: a LinearLayout here and a RelativeLayout a few lines below.
    target.layoutContinueLearning = Utils.findRequiredViewAsType(source, R.id.layout_continue_learning, "field 'layoutContinueLearning'", LinearLayout.class);
    target.textContinueSubjectName = Utils.findRequiredViewAsType(source, R.id.continue_sub_name, "field 'textContinueSubjectName'", AppCompatTextView.class);
    target.textContinuePaperName = Utils.findRequiredViewAsType(source, R.id.continue_paper_name, "field 'textContinuePaperName'", AppCompatTextView.class);
    target.textContinueUnitName = Utils.findRequiredViewAsType(source, R.id.continue_unit_name, "field 'textContinueUnitName'", AppCompatTextView.class);
    target.textContinueSectionName = Utils.findRequiredViewAsType(source, R.id.continue_section_name, "field 'textContinueSectionName'", AppCompatTextView.class);
    target.continueLearningLayout = Utils.findRequiredViewAsType(source, R.id.continueLearningLay, "field 'continueLearningLayout'", RelativeLayout.class);
    target.continueSubjectImage = Utils.findRequiredViewAsType(source, R.id.img_continue, "field 'continueSubjectImage'", AppCompatImageView.class);
    target.titleContinueLearning = Utils.findRequiredViewAsType(source, R.id.title_continue_learning, "field 'titleContinueLearning'", AppCompatButton.class);
    target.continueSubject = Utils.findRequiredViewAsType(source, R.id.continue_subject, "field 'continueSubject'", AppCompatTextView.class);
    target.leaderBoardName = Utils.findRequiredViewAsType(source, R.id.leaderBoardName, "field 'leaderBoardName'", AppCompatTextView.class);
    target.leaderBoardPoint = Utils.findRequiredViewAsType(source, R.id.userPoint, "field 'leaderBoardPoint'", AppCompatTextView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rankText, "field 'rankText'", AppCompatTextView.class);
    // The field is named name and holds the text view with id nameText.
    target.name = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'name'", AppCompatTextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", AppCompatTextView.class);
    // profileLayout comes from the welcomeLayout id and must be a RelativeLayout.
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.welcomeLayout, "field 'profileLayout'", RelativeLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", AppCompatImageView.class);
  }

  /**
   * Required by Unbinder. The body is empty, so the target's fields keep their views after this
   * call.
   */
  @Override
  public void unbind() {
  }
}
