/*
 * Lists every course stored on the device by walking the repository's subject, paper and unit
 * levels and flattening their assessment records into one list. The list object is created once
 * and handed to the adapter, then cleared and refilled on each resume, so the adapter sees the
 * current data after notifyDataSetChanged. Tapping a row hands the course id to
 * ActivityOfflineMyPaper. The toolbar shows a back arrow unless the screen was opened by the
 * offline login.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lxp.db.AssessmentRepository;
import app.model.AssessmentCompletion;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflineCourseAdapter;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the courses stored on the device for the current user and organisation (the screen the
 * offline login opens); a tap opens the papers of the course's subject.
 */
public class ActivityOffline extends ActivityBase {

    /**
     * These views are used by onCreate and loadCourses, but this class never assigns them itself;
     * onCreate calls ButterKnife.bind(this) before their first use.
     */
    Toolbar mToolbar;
    RecyclerView mRecycleCourses;
    ProgressBar mProgressBar;
    AppCompatTextView mTextNoCourse;

    /**
     * This one list instance is shared with the adapter, so loadCourses must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List<AssessmentCompletion> courses = new ArrayList<>();
    private OfflineCourseAdapter courseAdapter;
    private AssessmentRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        // When the flag is on, FLAG_SECURE blocks screenshots and screen capture of this window.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null; the resulting exception is logged and the screen
        // carries on without a title or back arrow.
        try {
            getSupportActionBar().setTitle("Offline Courses");
            // Opened by the offline login there is no screen to go back to.
            if (!getIntent().getBooleanExtra("isOfflineLogin", false)) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is given the shared list here, and the repository built here serves every
        // later loadCourses call.
        repository = new AssessmentRepository(this);
        courseAdapter = new OfflineCourseAdapter(this, courses);
        mRecycleCourses.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycleCourses.setAdapter(courseAdapter);
        courseAdapter.setItemClickListener(new OfflineCourseAdapter.OfflineCourseClickListener() {
            @Override
            public void onOfflineCourseClick(AssessmentCompletion course) {
                // The stored course row keeps its subject in the course id; the subject's papers,
                // units and sessions lead on to the course.
                Intent intent = new Intent(ActivityOffline.this, ActivityOfflineMyPaper.class);
                intent.putExtra("SUBJECT_NAME", course.getCourseId());
                startActivity(intent);
            }
        });
    }

    /**
     * Reloaded on every resume, so courses deleted from the course screen drop out of the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this call performs the first load as well.
        loadCourses();
    }

    /**
     * Walks the stored subjects, their papers and units, and collects the courses of each unit.
     */
    private void loadCourses() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated resumes from appending a second copy of every course.
        courses.clear();
        // An exception from any query ends the whole walk, but courses already collected stay in
        // the list and are shown.
        try {
            String userId = AppSession.userRole;
            String orgId = AppSession.authToken;
            // Both session values are passed unchanged to every query. For example, one subject
            // with 2 papers of 3 units each costs 1 + 1 + 2 + 6 = 10 repository calls.
            for (ModelMasterSubjects subject : repository.getMasterSubjects(userId, orgId)) {
                // The call with only the subject name lists its papers. The call that also takes
                // the paper name lists that paper's units.
                for (ModelSubjectSubcategory paper : repository.getSubcategories(userId, orgId, subject.getName())) {
                    for (ModelSubjectSubcategory unit : repository.getSubcategories(userId, orgId, subject.getName(), paper.getName())) {
                        courses.addAll(repository.getAssessmentRecords(userId, orgId, subject.getName(), paper.getName(), unit.getName()));
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        mProgressBar.setVisibility(View.GONE);
        // The adapter is notified even when the list is empty, so rows from the previous load are
        // removed.
        courseAdapter.notifyDataSetChanged();
        if (courses.size() > 0) {
            mTextNoCourse.setVisibility(View.GONE);
            mRecycleCourses.setVisibility(View.VISIBLE);
        } else {
            mTextNoCourse.setVisibility(View.VISIBLE);
            mRecycleCourses.setVisibility(View.GONE);
        }
    }
}
