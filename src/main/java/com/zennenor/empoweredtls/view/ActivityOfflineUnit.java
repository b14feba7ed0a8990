/*
 * Shows the offline units of one paper within one subject in a three-column grid and opens the
 * sessions screen for a tapped unit. The paper and subject names arrive as extras from the paper
 * screen. Each onResume reloads the units from the offline database under the current AppSession
 * role and token, toggles the empty-state text and calls refresh on the adapter. A tap forwards
 * the unit, paper and subject names so the sessions screen can narrow to that unit.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.offline.storage.database.OfflineDatabase;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflineUnitAdapter;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflineUnit extends AppCompatActivity {
    RecyclerView unitRecycler;
    ProgressBar progressMyPapers;
    AppCompatTextView textNoUnit;
    Toolbar toolbar;
    /**
     * Given to the adapter once; onResume clears and refills this instance rather than replacing
     * it.
     */
    private List<ModelSubjectSubcategory> units;
    OfflineUnitAdapter unitAdapter;
    OfflineDatabase offlineStore;
    String paperName, subjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_unit);
        ButterKnife.bind(this);
        offlineStore = new OfflineDatabase(this);
        units = new ArrayList<>();
        paperName = getIntent().hasExtra("PAPER_NAME") ? getIntent().getExtras().getString("PAPER_NAME") : "";
        subjectName = getIntent().hasExtra("SUBJECT_NAME") ? getIntent().getExtras().getString("SUBJECT_NAME") : "";
        unitAdapter = new OfflineUnitAdapter(this, units);
        // Three units per row, so seven units fill two full rows and put one unit on a third.
        unitRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        unitRecycler.setAdapter(unitAdapter);

        // The click sends all three names, which the sessions screen reads as its UNIT_NAME,
        // PAPER_NAME and SUBJECT_NAME filters.
        unitAdapter.setOnItemClickListener((session, position) -> {
            Intent intent = new Intent(this, ActivityOfflineSessions.class);
            intent.putExtra("UNIT_NAME", session.getName());
            intent.putExtra("PAPER_NAME", paperName);
            intent.putExtra("SUBJECT_NAME", subjectName);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the refill keeps repeated resumes from stacking the same units.
        units.clear();
        units.addAll(offlineStore.getUnits(AppSession.userRole, AppSession.authToken, subjectName, paperName));
        if (units.size() > 0) {
            textNoUnit.setVisibility(View.GONE);
            unitAdapter.refresh();
        } else {
            textNoUnit.setVisibility(View.VISIBLE);
            unitAdapter.refresh();
        }
    }
}
