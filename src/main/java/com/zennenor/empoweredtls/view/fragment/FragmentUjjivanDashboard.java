/*
 * Builds a learner home screen from separate asynchronous Retrofit calls. It fills a profile
 * header, a top-leader card, a leaderboard strip, a paged subject grid, a weekday strip and date
 * picker that drive a timetable grid, a pending-assignment list and a continue-learning card.
 * onCreate builds the API service and the authorization header from the static AppSession, and
 * onCreateView inflates and binds the views. onActivityCreated starts the one-time loads and wires
 * the listeners, and onResume reloads the course, timetable and assignment panels each time the
 * screen returns. Each callback hides its own progress bar and switches between content and an
 * empty-state text, while subject paging keeps its state in currentPage, subjectPager and
 * subjectPageCount.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.model.LazyHeaders;
import com.zennenor.empoweredtls.adapter.LeaderBoardAdapter;
import com.zennenor.empoweredtls.adapter.PendingAssignmentsAdapter;
import com.zennenor.empoweredtls.adapter.WeekDaysAdapter;
import com.zennenor.empoweredtls.adapter.SubjectGridAdapter;
import com.zennenor.empoweredtls.adapter.TimeTableAdapter2;
import com.zennenor.empoweredtls.adapter.StudentTimeTableAdapter;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.model.ModelPendingAssignments;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.empoweredtls.model.ModelTimeTableRequest;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.utils.SubjectPager;
import com.zennenor.empoweredtls.view.ActivityAllPendingAssignments;
import com.zennenor.empoweredtls.view.ActivityAllSubjects;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.ActivitySubjectSubCategory;
import com.zennenor.empoweredtls.view.ActivityTimeTable;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentUjjivanDashboard extends Fragment {

    View rootView;
    /**
     * The fields bound by ButterKnife stay null until ButterKnife.bind runs in onCreateView, so
     * every method that touches a view must run after that point.
     */
    @BindView(R.id.name_tv)
    AppCompatTextView name;
    @BindView(R.id.designation_tv)
    AppCompatTextView designation;
    @BindView(R.id.circularProfileImage)
    AppCompatImageView profileImage;
    @BindView(R.id.select_date_tv)
    AppCompatTextView buttonSelectDate;
    @BindView(R.id.select_date_layout)
    LinearLayout selectDateLayout;
    @BindView(R.id.grid_master_subjects)
    GridView gridMasterSubjects;
    @BindView(R.id.grid_time_table)
    GridView gridTimeTable;

    @BindView(R.id.recycler_view_days)
    RecyclerView recyclerViewDays;
    @BindView(R.id.profile_card)
    RelativeLayout profileLayout;
    @BindView(R.id.userLeaderProfilePic)
    CircleImageView userLeaderProfilePic;
    @BindView(R.id.leader_board_points)
    AppCompatTextView userLeaderPointsEarned;
    @BindView(R.id.leader_board_name)
    AppCompatTextView userLeaderName;
    @BindView(R.id.leader_board_rank)
    AppCompatTextView userLeaderRank;
    @BindView(R.id.my_progress_layout)
    LinearLayout cardMyProgress;
    @BindView(R.id.card_my_courses)
    LinearLayout cardMyCourses;
    @BindView(R.id.continue_subject_layout)
    RelativeLayout continueLearningLayout;
    @BindView(R.id.text_continue_subject_name)
    AppCompatTextView textContinueSubjectName;
    @BindView(R.id.button_next)
    AppCompatImageView mRightBtnImage;
    @BindView(R.id.continue_subject_name)
    AppCompatTextView continueSubject;
    @BindView(R.id.continue_subject_icon)
    AppCompatImageView continueSubjectImage;
    @BindView(R.id.text_continue_paper_name)
    AppCompatTextView textContinuePaperName;
    @BindView(R.id.text_continue_unit_name)
    AppCompatTextView textContinueUnitName;
    @BindView(R.id.text_continue_section_name)
    AppCompatTextView textContinueSectionName;
    @BindView(R.id.button_back)
    AppCompatImageView mLeftBtnImg;
    @BindView(R.id.rank_text)
    AppCompatTextView rankText;
    @BindView(R.id.leader_board_point)
    AppCompatTextView leaderBoardPoint;
    /**
     * Uses the same view id as userLeaderName, so both fields point at one view; loadTopLeader
     * writes the leader's name through this field.
     */
    @BindView(R.id.leader_board_name)
    AppCompatTextView leaderBoardName;
    @BindView(R.id.textView_all_leaders)
    AppCompatTextView textViewAllLeaders;
    @BindView(R.id.textView_all_subjects)
    AppCompatButton textViewAllSubjects;
    @BindView(R.id.textView_see_all)
    AppCompatTextView textViewPendingAssign;
    @BindView(R.id.recyclerViewLeaderboard)
    RecyclerView recyclerLeaderboard;
    @BindView(R.id.recyclerViewPendingAssignment)
    RecyclerView recyclerPendingAssign;
    @BindView(R.id.textNoPendingAssign)
    AppCompatTextView textNoPendingAssign;
    @BindView(R.id.to_see_full_time_table_tv)
    AppCompatTextView textViewFullTimetable;
    @BindView(R.id.textNoLeaderboardData)
    AppCompatTextView textNoLeaderboardData;
    @BindView(R.id.continue_learning_layout)
    LinearLayout layoutContinueLearning;
    @BindView(R.id.no_time_table_tv)
    AppCompatTextView textNoTimeTable;
    @BindView(R.id.pendingAssignmentProgress)
    ProgressBar progressPendingAssign;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.subjectsProgress)
    ProgressBar progressSubjects;
    @BindView(R.id.timeTableProgress)
    ProgressBar progressTimeTable;

    @BindView(R.id.title_continue_learning)
    AppCompatButton titleContinueLearning;

    /**
     * Set from SubjectPager.getPageCount when subjects arrive and zero before that;
     * updateArrowButtons compares currentPage against it.
     */
    private int subjectPageCount;
    SubjectPager subjectPager;
    /**
     * Page index passed to SubjectPager.getPage. It starts at 0 and only the arrow clicks change
     * it, so a later subject reload shows the page that was last viewed.
     */
    private int currentPage = 0;

    SubjectGridAdapter subjectAdapter;
    StudentTimeTableAdapter gridTimeTableAdapter;

    APIInterface apiService;
    /**
     * Built in onCreate as the token type, a space and the access token; it stays empty if the
     * session could not be read, and every request sends it as is.
     */
    private String authToken = "";
    /**
     * Filled by loadContinueCourse; the card text and the continue click use only its first
     * element.
     */
    List<ModelCourseDetails> continueCourseList;
    List<ModelStudentTimeTable> timeTableList;
    List<ModelPendingAssignments> pendingAssignmentList;
    List<ModelMasterSubjects> subjectList;
    private List<ModelLeaderBoard> leaderBoardList;

    private LeaderBoardAdapter leaderBoardAdapter;
    private Calendar calendar;
    ArrayList<String> dayLabels;
    WeekDaysAdapter dayAdapter;
    TimeTableAdapter2 timeTableAdapter;
    PendingAssignmentsAdapter pendingAssignmentsAdapter;
    /**
     * Created in onCreate and overwritten by buildCoursesUrl on every call; it stays null if
     * onCreate threw before reaching that line.
     */
    public ModelURLVars urlVars;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public FragmentUjjivanDashboard() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_ujjivan_dashboard, container, false);

        // Binding has to come before any use of a bound field, including the profile card listener
        // on the next line.
        ButterKnife.bind(this, rootView);
        // Tapping the profile card opens the profile screen.
        profileLayout.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), ActivityMyProfile.class)));

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before setupDatePicker because both the picker's date listener and the dialog
        // read and write this calendar.
        calendar = Calendar.getInstance();
        // These loads use apiService and authToken, which onCreate has already set, because
        // onCreate runs before this callback.
        loadLeaderBoard();

        // onResume calls setupDates as well, so on first display the weekday strip is built twice.
        setupDates();

        setupDatePicker();

        // Paging starts at page 0, so back is disabled until updateArrowButtons runs after the
        // subjects arrive.
        mLeftBtnImg.setEnabled(false);

        loadSubjects();

        loadTopLeader();

        Bundle bundle = getArguments();

        if (bundle != null) {
            List<Boolean> permissionList = (List<Boolean>) bundle.getSerializable("isILTAccessible");
        }

        // Listeners are wired after the loads start; the arrow and continue handlers check for
        // data that has not arrived yet.
        setupClickListeners();
        loadUserProfile();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If any step throws, the error is logged and the later assignments are skipped. For
        // example, a null loginResponse leaves apiService set but authToken empty and urlVars
        // null.
        try {

            // Creates the APIInterface proxy from the Gson-based Retrofit instance that every load
            // in this class uses.
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

            String userRole = EncryptionUtil.decrypt(AppSession.userDetails.getUserRole());
            // Holds the course-query fields that buildCoursesUrl sets before it builds a path.
            urlVars = new ModelURLVars();

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status string "inprogress" is written into the course path by buildCoursesUrl.
        loadContinueCourse("inprogress");
        // mCheckDate is false, so the current timestamp is sent as the date and today's timetable
        // is shown.
        loadTimeTable(false, AppUtils.nowIsoTimestamp());
        loadPendingAssignments();
        // Rebuilding the strip installs a new adapter, which drops any highlighted day from before
        // the pause.
        setupDates();
        // This static flag is shared by all WeekDaysAdapter instances; the date picker sets it to
        // true, and each resume sets it back to false.
        WeekDaysAdapter.selectionLocked = false;

    }

    /**
     * Sets the header date text and fills the weekday strip with Monday to Saturday of the current
     * week.
     */
    private void setupDates() {

        java.util.Calendar calendarM = java.util.Calendar.getInstance();
        // The pattern gives a month abbreviation, a two-digit day, a space before the comma and a
        // four-digit year; the date picker writes a different, day-first form.
        String month = new SimpleDateFormat("MMM dd , yyyy").format(calendarM.getTime());

        buttonSelectDate.setText(month);
        // Setting DAY_OF_WEEK resolves within the calendar's current week as the locale defines
        // it. Where weeks start on Sunday and today is Sunday, Monday is the next day.
        calendarM.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        dayLabels = new ArrayList<>();
        // Each label is a weekday abbreviation followed by dd/MM/yyyy; the day listener below
        // converts the date it receives with AppUtils.toIsoFromDayDate.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd/MM/yyyy");

        // Adds seven consecutive days, Monday at index 0 through Sunday at index 6, so the removal
        // below takes off exactly the last one.
        for (int i = 0; i < 7; i++) {
            dayLabels.add(sdf.format(calendarM.getTime()));
            calendarM.add(java.util.Calendar.DATE, 1);
        }

        // Drop Sunday so only Monday to Saturday remain
        dayLabels.remove(6);

        // A new adapter is made on every call, so no selection carries over from an earlier
        // adapter.
        dayAdapter = new WeekDaysAdapter(getActivity(), dayLabels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        recyclerViewDays.setLayoutManager(layoutManager);
        recyclerViewDays.setItemAnimator(new DefaultItemAnimator());


        recyclerViewDays.setAdapter(dayAdapter);

        // Selecting a day reloads the timetable grid for that day's date, converted to ISO form.
        dayAdapter.setOnDaySelectedListener((dayDate, weekIndex) -> {
            loadTimeTable(false, AppUtils.toIsoFromDayDate(dayDate));
        });

    }

    /**
     * Fills the horizontal leaderboard strip. The request differs from loadTopLeader only in the
     * boolean (false here, true there) and the last number (5 here, 1 there).
     */
    private void loadLeaderBoard() {

        try {
            // progressBar is shared with loadTopLeader and loadUserProfile, so the first callback
            // to finish can hide it while the other calls are still running.
            progressBar.setVisibility(View.VISIBLE);

            Call<List<ModelLeaderBoard>> modelSubmitApplicationCall = apiService.getOverAllLeaderBoard(
                    authToken, "null", false, 1, 5);
            modelSubmitApplicationCall.enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);

                        // A null body covers unsuccessful HTTP codes, for which Retrofit gives no
                        // body, and leads to the empty-state text.
                        if (response.body() != null) {
                            List<ModelLeaderBoard> LeaderBoardData = new ArrayList<>();
                            LeaderBoardData = response.body();

                            if (LeaderBoardData.size() > 0) {
                                textNoLeaderboardData.setVisibility(View.GONE);
                                recyclerLeaderboard.setVisibility(View.VISIBLE);
                                leaderBoardList = response.body();
                                // A new layout manager and adapter are installed on each
                                // successful response rather than updating the existing ones.
                                LinearLayoutManager recylerViewLayoutManager = new LinearLayoutManager
                                        (getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                recyclerLeaderboard.setLayoutManager(recylerViewLayoutManager);
                                leaderBoardAdapter = new LeaderBoardAdapter(getActivity(), leaderBoardList);
                                recyclerLeaderboard.setAdapter(leaderBoardAdapter);
                            } else {
                                recyclerLeaderboard.setVisibility(View.GONE);
                                textNoLeaderboardData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        DebugLog.logException(e);

                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // getString throws if the fragment is no longer attached; the surrounding
                        // catch logs that case.
                        Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised before the call is queued, such as a null apiService when
            // onCreate failed.
            DebugLog.logException(e);
            Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the pending-assignment list with the arguments 1 and 5. On success it installs a
     * vertical list, and on an empty or failed response it shows the empty-state text.
     */
    private void loadPendingAssignments() {
        try {
            progressPendingAssign.setVisibility(View.VISIBLE);

            Call<List<ModelPendingAssignments>> modelContentBansoftCall = apiService.getPendingAssignments(authToken, 1, 5);
            modelContentBansoftCall.enqueue(new Callback<List<ModelPendingAssignments>>() {

                @Override
                public void onResponse(Call<List<ModelPendingAssignments>> call, Response<List<ModelPendingAssignments>> response) {
                    try {
                        progressPendingAssign.setVisibility(View.GONE);
                        // On a non-200 code Retrofit leaves the body null, which goes to the
                        // "Something went wrong" branch.
                        if (response.code() == 200 && response.body().size() > 0) {
                            // A new adapter and layout manager are built on each successful
                            // response.
                            pendingAssignmentList = response.body();
                            pendingAssignmentsAdapter = new PendingAssignmentsAdapter(getActivity(), pendingAssignmentList);
                            LinearLayoutManager layoutManagerPendingAssignment = new LinearLayoutManager(getActivity());
                            layoutManagerPendingAssignment.setOrientation(LinearLayoutManager.VERTICAL);
                            textNoPendingAssign.setVisibility(View.GONE);
                            recyclerPendingAssign.setVisibility(View.VISIBLE);
                            recyclerPendingAssign.setLayoutManager(layoutManagerPendingAssignment);
                            recyclerPendingAssign.setItemAnimator(new DefaultItemAnimator());
                            recyclerPendingAssign.setAdapter(pendingAssignmentsAdapter);

                            // Tapping an item opens the all-assignments screen with the tapped
                            // item and isItemDetails set to true; putExtra compiles only because
                            // ModelPendingAssignments is Serializable or Parcelable.
                            pendingAssignmentsAdapter.setOnPendingClickListener(new PendingAssignmentsAdapter.OnPendingClickListener() {

                                @Override
                                public void onPendingClick(ModelPendingAssignments pendingAssignmentItem, int position) {
                                    Intent intent = new Intent(getActivity(), ActivityAllPendingAssignments.class);
                                    intent.putExtra("pendingAssignmentItem", pendingAssignmentItem);
                                    intent.putExtra("isItemDetails", true);
                                    startActivity(intent);
                                }
                            });
                        } else if (response.body() != null && response.body().size() == 0) {
                            recyclerPendingAssign.setVisibility(View.GONE);
                            textNoPendingAssign.setVisibility(View.VISIBLE);
                        }else{
                            recyclerPendingAssign.setVisibility(View.GONE);
                            textNoPendingAssign.setVisibility(View.VISIBLE);
                            // Sets the empty-state text to an error message; the empty-list branch
                            // above does not set it back.
                            textNoPendingAssign.setText("Something went wrong");
                        }
                    } catch (Exception e) {
                        progressPendingAssign.setVisibility(View.GONE);
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelPendingAssignments>> call, Throwable t) {
                    // The progress bar is hidden outside the try, so it is hidden even if the
                    // toast fails.
                    progressPendingAssign.setVisibility(View.GONE);
                    try {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Fetches the top-level subjects, stores them in AppSession.masterSubjects, splits them into
     * pages with SubjectPager and shows the current page in the grid.
     */
    private void loadSubjects() {
        try {
            progressSubjects.setVisibility(View.VISIBLE);

            Call<List<ModelMasterSubjects>> modelContentBansoftCall = apiService.getSuperSubjects(authToken);
            modelContentBansoftCall.enqueue(new Callback<List<ModelMasterSubjects>>() {

                @Override
                public void onResponse(Call<List<ModelMasterSubjects>> call, Response<List<ModelMasterSubjects>> response) {
                    try {
                        progressSubjects.setVisibility(View.GONE);
                        // With code 200 and a null body, size() throws and the catch shows the
                        // error toast; with any other code the else-if below throws in the same
                        // way.
                        if (response.code() == 200 && response.body().size() > 0) {
                            subjectList = response.body();
                            // The cast works when Gson builds the List as an ArrayList, which is
                            // its default for List fields; otherwise the ClassCastException goes
                            // to the catch below.
                            AppSession.masterSubjects = (ArrayList<ModelMasterSubjects>) subjectList;
                            subjectPager = new SubjectPager(subjectList);
                            // The page count must be set before showSubjectPage, because
                            // updateArrowButtons reads it there.
                            subjectPageCount = subjectPager.getPageCount();

                            List<ModelMasterSubjects> subjectPager1 = new ArrayList<>();
                            // Uses the field currentPage, so a reload returns to the page that was
                            // last viewed.
                            showSubjectPage(currentPage);
                            // Sets the same click behaviour that showSubjectPage has already put
                            // on the adapter it just created.
                            subjectAdapter.setOnSubjectClickListener((item, position) -> {
                                Intent intent = new Intent(getActivity(), ActivitySubjectSubCategory.class);
                                intent.putExtra("subjectId", item.getId());
                                startActivity(intent);
                            });
                        } else if (response.body().size() == 0) {

                        }
                    } catch (Exception e) {
                        try {
                            progressSubjects.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                            DebugLog.logException(e);
                        } catch (Exception x) {
                            x.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<List<ModelMasterSubjects>> call, Throwable t) {

                    try {
                        progressSubjects.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Fetches a single leaderboard entry with the boolean set to true and writes its name, points
     * and ordinal rank into the top-leader card.
     */
    private void loadTopLeader() {

        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelLeaderBoard>> modelSubmitApplicationCall = apiService.getOverAllLeaderBoard(
                    authToken, "null", true, 1, 1);
            modelSubmitApplicationCall.enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        if (response.body() != null) {

                            List<ModelLeaderBoard> leaderBoardList = new ArrayList<>();
                            // progressBar is hidden only when a body arrives; on a null body it
                            // stays as the other calls left it.
                            progressBar.setVisibility(View.GONE);
                            leaderBoardList = response.body();

                            if (leaderBoardList.size() > 0) {
                                // A null student name is shown as an empty string rather than the
                                // text "null".
                                leaderBoardName.setText(leaderBoardList.get(0).getStudentName() != null ? leaderBoardList.get(0).getStudentName() : "");
                                leaderBoardPoint.setText(String.valueOf(leaderBoardList.get(0).getPoints()));
                                // getRoWNUM returns a numeric wrapper, so a null value throws here
                                // and the catch below blanks all three fields. A rank of 2 is
                                // shown as "2nd".
                                rankText.setText(String.valueOf(ordinalSuffix(leaderBoardList.get(0).getRoWNUM().intValue())));
                            } else {
                                leaderBoardName.setText("");
                                leaderBoardPoint.setText("");
                                rankText.setText("");
                            }

                        } else {
                            leaderBoardName.setText("");
                            leaderBoardPoint.setText("");
                            rankText.setText("");
                        }

                    } catch (Exception e) {
                        DebugLog.logException(e);
                        leaderBoardName.setText("");
                        leaderBoardPoint.setText("");
                        rankText.setText("");
                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    try {
                        Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        leaderBoardName.setText("");
                        leaderBoardPoint.setText("");
                        rankText.setText("");
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
            Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the date dialog: a picked date updates the header text, clears the weekday selection
     * and reloads the timetable for that date.
     */
    private void setupDatePicker() {

        DatePickerDialog.OnDateSetListener date = (view1, year, month, dayOfMonth) -> {

            // The calendar keeps the picked year, month and day, so the next dialog opens from
            // this stored date.
            calendar.set(java.util.Calendar.YEAR, year);
            calendar.set(java.util.Calendar.MONTH, month);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
            // Setting DAY_OF_WEEK to 1, which is Calendar.SUNDAY, then moves the stored date to
            // the Sunday of that week, so the next dialog opens on that Sunday.
            calendar.set(java.util.Calendar.DAY_OF_WEEK, 1);


            // The picker's month is zero-based, hence the +1. Month index 2 and day 5 give the
            // suffix "-3-5", unpadded, before AppUtils.normalizeDate is applied.
            String selectedDate = year + "-" + (month+1)+ "-" + dayOfMonth;
            selectedDate = AppUtils.normalizeDate(selectedDate);
            DebugLog.logDebug("FragmentUjjivanDashboard", "SelectedDate--> " + selectedDate);

            // Locks the strip and clears its highlight while a picked date is shown; onResume sets
            // the lock back to false.
            WeekDaysAdapter.selectionLocked = true;
            dayAdapter.clearSelection();

            // Maps the 1-based month to a label in day-first form. Day 5 with month index 8 gives
            // "5 Sept , " followed by the year, and September uses four letters.
            int month2 = month + 1;
            switch (month2) {
                case 1:
                    buttonSelectDate.setText(dayOfMonth + " " + "Jan" + " , " + year);
                    break;
                case 2:
                    buttonSelectDate.setText(dayOfMonth + " " + "Feb" + " , " + year);
                    break;
                case 3:
                    buttonSelectDate.setText(dayOfMonth + " " + "Mar" + " , " + year);
                    break;
                case 4:
                    buttonSelectDate.setText(dayOfMonth + " " + "Apr" + " , " + year);
                    break;
                case 5:
                    buttonSelectDate.setText(dayOfMonth + " " + "May" + " , " + year);
                    break;
                case 6:
                    buttonSelectDate.setText(dayOfMonth + " " + "Jun" + " , " + year);
                    break;
                case 7:
                    buttonSelectDate.setText(dayOfMonth + " " + "Jul" + " , " + year);
                    break;
                case 8:
                    buttonSelectDate.setText(dayOfMonth + " " + "Aug" + " , " + year);
                    break;
                case 9:
                    buttonSelectDate.setText(dayOfMonth + " " + "Sept" + " , " + year);
                    break;
                case 10:
                    buttonSelectDate.setText(dayOfMonth + " " + "Oct" + " , " + year);
                    break;
                case 11:
                    buttonSelectDate.setText(dayOfMonth + " " + "Nov" + " , " + year);
                    break;
                case 12:
                    buttonSelectDate.setText(dayOfMonth + " " + "Dec" + " , " + year);
                    break;
            }

            // mCheckDate is false, so the picked date is sent rather than null.
            loadTimeTable(false, AppUtils.toIsoDate(selectedDate));

        };

        // The dialog opens at the year, month and day currently stored in calendar, after the
        // keyboard is hidden.
        buttonSelectDate.setOnClickListener(v -> {
            AppUtils.hideKeyboard(getActivity());
            new DatePickerDialog(getActivity(), date, calendar
                    .get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH),
                    calendar.get(java.util.Calendar.DAY_OF_MONTH)).show();
        });

        // The whole date row forwards its tap to the date text, so one handler covers both views.
        selectDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonSelectDate.performClick();
            }
        });
    }

    private void setupClickListeners() {
        cardMyCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                // The target screen receives a page title and an isTab flag as string extras.
                intent.putExtra("PageTitle", "My courses");
                intent.putExtra("isTab", "Yes");

                startActivity(intent);
            }
        });

        cardMyProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityUserProgress.class);
                startActivity(intent);
            }
        });

        // The guard ignores taps before the subjects arrive, because showSubjectPage needs
        // subjectPager.
        mRightBtnImage.setOnClickListener(v -> {
            if (subjectPager == null) {
                return;
            }
            currentPage++;
            showSubjectPage(currentPage);

        });

        // There is no null guard here: this arrow starts disabled and only updateArrowButtons
        // enables it, and that runs only after subjectPager exists.
        mLeftBtnImg.setOnClickListener(v -> {
            currentPage--;
            showSubjectPage(currentPage);

        });

        textViewAllLeaders.setOnClickListener(v -> {

            try {
                Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                // Passes the loaded subject list, or null before loadSubjects succeeds; a list
                // that is not Serializable would throw at the cast and be caught below.
                intent.putExtra("allSubjectsList", (Serializable) subjectList);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The title forwards its tap to the continue-learning card, so both share one handler.
        titleContinueLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueLearningLayout.performClick();

            }
        });

        continueLearningLayout.setOnClickListener(v -> {

            try {
                // Uses only the first in-progress course; a null or empty list shows a toast
                // instead.
                if (continueCourseList != null && !continueCourseList.isEmpty()) {
                    String subjectName = continueCourseList.get(0).getSubjectName();

                    Intent intent0 = new Intent(getContext(), CourseDetailsNewActivity.class);
                    intent0.putExtra("ThumbnailPath", continueCourseList.get(0).getThumbnailPath());
                    intent0.putExtra("CourseCode", continueCourseList.get(0).getCode());
                    intent0.putExtra("CourseTitle", continueCourseList.get(0).getTitle());
                    intent0.putExtra("CourseDescription", continueCourseList.get(0).getDescription());
                    intent0.putExtra("CourseId", continueCourseList.get(0).getCourseId());
                    intent0.putExtra("CourseType", continueCourseList.get(0).getCourseType());
                    // The config type is always passed as an empty string.
                    intent0.putExtra("CourseConfigType", "");
                    intent0.putExtra("IsCourseCourseApplicable", continueCourseList.get(0).isCourseApplicable());
                    intent0.putExtra("CourseApprovalStatus", continueCourseList.get(0).getCourseApprovalStatus());
                    intent0.putExtra("CourseApprovalStatus", continueCourseList.get(0).getCourseApprovalStatus());

                    startActivity(intent0);
                } else {
                    Toast.makeText(getActivity(), "No session available to continue", Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {

            }
        });

        // Opens the full subject list screen.
        textViewAllSubjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityAllSubjects.class);
                startActivity(intent);

            }
        });

        // Opens the full pending-assignment screen with no extras, which is the list mode, not the
        // item detail mode used above.
        textViewPendingAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ActivityAllPendingAssignments.class);
                startActivity(intent);
            }
        });

        // Opens the full timetable screen.
        textViewFullTimetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityTimeTable.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Enables or disables the paging arrows from currentPage and subjectPageCount. With
     * subjectPageCount 3: page 0 enables only right, pages 1 and 2 enable both, and page 3 enables
     * only left. A count of 0 disables both, and that check comes first, so it wins even at page
     * 0. A page outside 0 to count matches no branch and leaves both arrows as they were.
     */
    private void updateArrowButtons() {
        if (subjectPageCount == 0) {
            mRightBtnImage.setEnabled(false);
            mLeftBtnImg.setEnabled(false);
        } else if (currentPage == subjectPageCount) {
            mRightBtnImage.setEnabled(false);
            mLeftBtnImg.setEnabled(true);
        } else if (currentPage == 0) {
            mLeftBtnImg.setEnabled(false);
            mRightBtnImage.setEnabled(true);
        } else if (currentPage >= 1 && currentPage <= subjectPageCount) {
            mRightBtnImage.setEnabled(true);
            mLeftBtnImg.setEnabled(true);
        }
    }

    /**
     * Loads the timetable for one date into the grid. When mCheckDate is true it sends a null
     * date, but every call in this class passes false.
     */
    private void loadTimeTable(boolean mCheckDate, String dateString) {
        try {
            progressTimeTable.setVisibility(View.VISIBLE);

            ModelTimeTableRequest timeTableRequest = new ModelTimeTableRequest();
            if (mCheckDate) {
                timeTableRequest.setTodaysDate(null);
            } else {
                timeTableRequest.setTodaysDate(dateString);
            }
            Call<List<ModelStudentTimeTable>> modelTimeTableCall = apiService.getStudentTimeTable(authToken, timeTableRequest);
            modelTimeTableCall.enqueue(new Callback<List<ModelStudentTimeTable>>() {
                @Override
                public void onResponse(Call<List<ModelStudentTimeTable>> call, Response<List<ModelStudentTimeTable>> response) {
                    try {
                        progressTimeTable.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body().size() > 0) {

                            timeTableList = response.body();
                            timeTableAdapter = new TimeTableAdapter2(getActivity(), timeTableList);
                            textNoTimeTable.setVisibility(View.GONE);
                            gridTimeTable.setVisibility(View.VISIBLE);
                            // The grid height is set in raw pixels, not dp: 120 for one or two
                            // entries and 240 for more, so three entries give 240.
                            ViewGroup.LayoutParams params = gridTimeTable.getLayoutParams();
                            if (timeTableList.size() <= 2) {
                                params.height = 120;
                            } else {
                                params.height = 240;
                            }

                            gridTimeTable.setLayoutParams(params);

                            // The grid is fed by StudentTimeTableAdapter with the
                            // grid_item_time_table row layout.
                            gridTimeTableAdapter = new StudentTimeTableAdapter(getActivity(), R.layout.grid_item_time_table
                                    , timeTableList);
                            gridTimeTable.setAdapter(gridTimeTableAdapter);
                            gridTimeTable.deferNotifyDataSetChanged();
                        } else if (response.body().isEmpty() || response.body().size() == 0) {
                            gridTimeTable.setVisibility(View.GONE);
                            textNoTimeTable.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        progressTimeTable.setVisibility(View.GONE);
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelStudentTimeTable>> call, Throwable t) {
                    try {
                        progressTimeTable.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            DebugLog.logException(e);
        }

    }

    /**
     * Writes the query fields into urlVars and returns a relative path for getCourses. For
     * "inprogress" the result is
     * api/v1/mycourses/1/1/null/null/inprogress/null/null/false/a-z/null/All/null/null/null/null/.
     * The index segment is the literal 1, course type comes before subcategory, and the slot after
     * the sort is the literal "null", not the subject id. A null urlVars throws here, inside
     * loadContinueCourse's try.
     */
    private String buildCoursesUrl(String status) {
        urlVars.setIndex(1);
        urlVars.setPageSize(1);
        urlVars.setFinalCategory("null");
        urlVars.setSearch("null");
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory("null");
        urlVars.setCourseType("null");
        urlVars.setIsShowCatalogue("false");
        urlVars.setSortBy("a-z");
        urlVars.setSubjectID("null");

        String finalUrl = "api/v1/mycourses/" +1 +
                "/" + urlVars.getPageSize() +
                "/" + urlVars.getFinalCategory() +
                "/" + urlVars.getSearch() +
                "/" + status +
                "/" + urlVars.getCourseType() +
                "/" + urlVars.getFinalSubcategory() +
                "/" + urlVars.getIsShowCatalogue() +
                "/" + urlVars.getSortBy() +
                "/" + "null" +
                "/" + "All" +
                "/" + "null" +
                "/" + "null" +
                "/" + "null" +
                "/" + "null" +
                "/";

        return finalUrl;
    }

    /**
     * The parameter shadows the currentPage field, and every caller passes the field. It requires
     * a non-null subjectPager, builds a new adapter for the page and updates the arrows.
     */
    private void showSubjectPage(int currentPage) {
        List<ModelMasterSubjects> rowListItem = subjectPager.getPage(currentPage);
        subjectAdapter = new SubjectGridAdapter(getActivity(), rowListItem);
        gridMasterSubjects.setAdapter(subjectAdapter);
        subjectAdapter.setOnSubjectClickListener((item, position) -> {
            Intent intent = new Intent(getActivity(), ActivitySubjectSubCategory.class);
            intent.putExtra("subjectId", item.getId());
            startActivity(intent);

        });
        updateArrowButtons();
    }

    /**
     * Only the exact values 1, 2 and 3 get "st", "nd" and "rd"; every other number gets "th", so 4
     * gives "4th" and 11 gives "11th".
     */
    private String ordinalSuffix(int number) {
        String ordinal;

        switch (number) {
            default:
                ordinal = number + "th";
                break;
            case 1:
                ordinal = number + "st";
                break;
            case 2:
                ordinal = number + "nd";
                break;
            case 3:
                ordinal = number + "rd";
                break;
        }

        return String.valueOf(ordinal);
    }

    /**
     * Fetches one in-progress course through the path from buildCoursesUrl and fills the
     * continue-learning card with its subject, category, unit, title and icon.
     */
    private void loadContinueCourse(String status) {

        try {
            // Uses the same progress bar as loadSubjects, so whichever of the two finishes first
            // hides it.
            progressSubjects.setVisibility(View.VISIBLE);
            Call<List<ModelCourseDetails>> modelCourseDetailsCall = apiService.getCourses(authToken, buildCoursesUrl(status));

            modelCourseDetailsCall.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressSubjects.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            // The list is stored before get(0), so on an empty list the get throws
                            // and the catch logs it. The card texts stay unchanged, but the
                            // continue click then shows its toast.
                            continueCourseList = response.body();

                            ModelCourseDetails modelCourseDetails = continueCourseList.get(0);
                            textContinueSubjectName.setText(modelCourseDetails.getSubjectName());
                            continueSubject.setText(modelCourseDetails.getSubjectName());
                            textContinuePaperName.setText(modelCourseDetails.getCategoryName());
                            textContinueUnitName.setText(modelCourseDetails.getUnitName());
                            textContinueSectionName.setText(modelCourseDetails.getTitle());
                            // The icon is chosen by SubjectIcons from the course code.
                            continueSubjectImage.setImageResource(SubjectIcons.getSubjectIconResource(modelCourseDetails.getCode()));

                        } else {
                            // A non-200 response shows the icon that SubjectIcons returns for an
                            // empty code.
                            continueSubjectImage.setImageResource(SubjectIcons.getSubjectIconResource(""));
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A network failure only hides the progress bar and leaves the card as it was.
                    progressSubjects.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            progressSubjects.setVisibility(View.GONE);
            DebugLog.logException(e);
        }

    }


    /**
     * Fills the name and designation text from the profile response, then loads the profile
     * picture through Glide with the same authorization header.
     */
    public void loadUserProfile() {
        progressBar.setVisibility(View.VISIBLE);
        Call<ModelProfile> call = apiService.getUserDetails(authToken);
        call.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    // INVISIBLE, unlike the GONE used elsewhere, keeps the progress bar's layout
                    // space.
                    progressBar.setVisibility(View.INVISIBLE);

                    ModelProfile profile = response.body();
                    if (response.body() != null) {
                        name.setText(profile.getUserName());
                        // Java string concatenation turns any null part into the literal text
                        // "null" in the designation line.
                        designation.setText(profile.getLocation() + ", " +
                                profile.getConfigurationColumn1() +
                                ", " + profile.getConfigurationColumn2());

                        // Glide requires disk-cache clearing off the main thread, so it runs on a
                        // new thread. Nothing orders it against the image load below.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                com.bumptech.glide.Glide.get(getActivity())
                                        .clearDiskCache();
                            }
                        };
                        new Thread(runnable).start();

                        // The grey profile placeholder is shown while the image loads and again if
                        // the load fails.
                        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.mipmap.profile_gray)
                                .error(R.mipmap.profile_gray);
                        RequestManager with = com.bumptech.glide.Glide.with(getActivity());
                        with.setDefaultRequestOptions(options);
                        // The URL is the same for every user; the request identifies the user only
                        // through the headers added below.
                        String url = ApiClient.baseUrl + "/api/v1/user/" + "GetProfilePicture";
                        LazyHeaders.Builder builder = new LazyHeaders.Builder();
                        builder.addHeader("Authorization", authToken);
                        // The id header carries AppSession.userRole as it is stored.
                        builder.addHeader("id", AppSession.userRole);
                        LazyHeaders glideUrl = builder.build();
                        with.load(new com.bumptech.glide.load.model.GlideUrl(url, glideUrl)).into(profileImage);
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }
}
