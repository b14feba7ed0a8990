/*
 * Lists the offline papers stored for one subject in a grid and opens the unit screen for a tapped
 * paper. The subject name arrives as an intent extra. onCreate builds an empty list and hands it
 * to the adapter. Each onResume refills that list from the offline database, using the current
 * AppSession role and token, so the grid matches the store whenever the screen returns. A tap
 * passes the paper name and this subject forward so the next screen can narrow its query to both.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.core.offline.storage.database.OfflineDatabase;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflinePaperAdapter;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflineMyPaper extends AppCompatActivity {
    GridView gridPapers;
    ProgressBar progressMyPapers;
    AppCompatTextView textNoPapers;
    Toolbar toolbar;
    /**
     * Handed to the adapter in onCreate, so onResume refills this same instance in place instead
     * of assigning a new list.
     */
    private List<ModelSubjectSubcategory> papers;
    OfflinePaperAdapter paperAdapter;
    OfflineDatabase offlineStore;
    String subjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_my_paper);
        // Binding assigns the package-private view fields and must run before gridPapers is used
        // below, or setAdapter meets a null field.
        ButterKnife.bind(this);
        offlineStore = new OfflineDatabase(this);
        papers = new ArrayList<>();
        // hasExtra being true means getExtras() has a bundle, so the lookup cannot hit a null
        // bundle; an absent extra falls back to an empty name.
        subjectName = getIntent().hasExtra("SUBJECT_NAME") ? getIntent().getExtras().getString("SUBJECT_NAME") : "";
        paperAdapter = new OfflinePaperAdapter(this, R.layout.grid_item_master_subjects, papers);
        gridPapers.setAdapter(paperAdapter);
        // The lambda's first argument is the tapped paper; its name and this screen's subject go
        // forward together.
        paperAdapter.setOnItemClickListener((session, position) -> {
            Intent intent = new Intent(this, ActivityOfflineUnit.class);
            intent.putExtra("PAPER_NAME", session.getName());
            intent.putExtra("SUBJECT_NAME", subjectName);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops repeated resumes from appending the same papers again.
        papers.clear();
        papers.addAll(offlineStore.getPapers(AppSession.userRole, AppSession.authToken, subjectName));
        // The adapter is notified in both cases, so an emptied list clears what it last drew.
        if (papers.size() > 0) {
            textNoPapers.setVisibility(View.GONE);
            paperAdapter.notifyDataSetChanged();
        } else {
            textNoPapers.setVisibility(View.VISIBLE);
            paperAdapter.notifyDataSetChanged();
        }
    }
}
