/*
 * Shows the offline sessions filtered by the subject, paper and unit names passed as intent
 * extras, and opens course details for a tapped session. onCreate sets up the window, toolbar,
 * spinner, an empty list and its adapter. Each onResume reloads that list from the offline
 * database under the current AppSession role and token, toggles the empty-state text and hides the
 * spinner. Window capture is blocked when SubjectIcons.cacheEnabled is set.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.offline.storage.database.OfflineDatabase;
import app.core.offline.storage.model.OfflineSession;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflineSessionAdapter;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflineSessions extends AppCompatActivity {

    Toolbar mToolbar;
    RecyclerView mRecycleSession;
    ProgressBar mProgressBar;
    AppCompatTextView mTextNoCourse;
    String subjectName, paperName, unitName;
    OfflineDatabase offlineStore;
    List<OfflineSession> sessions;
    OfflineSessionAdapter sessionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_sessions);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays, and it is
        // set before any content is loaded.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(mToolbar);
        // The spinner stays up until the first onResume has queried the store and hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        // If an exception is thrown partway through, every name not yet read stays null rather
        // than empty, and onResume passes that null to the query.
        try {
            unitName = getIntent().hasExtra("UNIT_NAME") ? getIntent().getExtras().getString("UNIT_NAME") : "";
            paperName = getIntent().hasExtra("PAPER_NAME") ? getIntent().getExtras().getString("PAPER_NAME") : "";
            subjectName = getIntent().hasExtra("SUBJECT_NAME") ? getIntent().getExtras().getString("SUBJECT_NAME") : "";
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        offlineStore = new OfflineDatabase(this);
        sessions = new ArrayList<>();
        // With the third argument true, the layout is reversed: item 0 sits at the bottom and the
        // list is drawn from the end upward.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, true);
        sessionAdapter = new OfflineSessionAdapter(this, sessions);
        mRecycleSession.setLayoutManager(layoutManager);
        mRecycleSession.setAdapter(sessionAdapter);
        // Only the tapped session's course id is passed on; the subject, paper and unit names are
        // not forwarded.
        sessionAdapter.setOnItemClickListener(session -> {
            Intent intent = new Intent(this, ActivityOfflineCourseDetails.class);
            intent.putExtra("CourseID", session.getCourseId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops repeated resumes from duplicating the sessions.
        sessions.clear();
        sessions.addAll(offlineStore.getSessions(AppSession.userRole, AppSession.authToken, subjectName, paperName, unitName));
        if (sessions.size() > 0) {
            mTextNoCourse.setVisibility(View.GONE);
            sessionAdapter.refresh();
        } else {
            mTextNoCourse.setVisibility(View.VISIBLE);
            sessionAdapter.refresh();
        }
        // The spinner is hidden on every resume, whether or not any sessions loaded.
        mProgressBar.setVisibility(View.GONE);
    }
}
