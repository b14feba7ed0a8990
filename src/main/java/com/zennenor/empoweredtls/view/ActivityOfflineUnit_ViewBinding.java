package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zennenor.karnatak.R;

/**
 * Binds the unit grid, spinner, empty-state text and toolbar from the inflated layout by resource
 * id.
 */
public class ActivityOfflineUnit_ViewBinding implements Unbinder {

    public ActivityOfflineUnit_ViewBinding(ActivityOfflineUnit target, View source) {
        target.unitRecycler = c_2.b(source, R.id.unitRecycler, "field 'unitRecycler'", RecyclerView.class);
        target.progressMyPapers = c_2.b(source, R.id.progress_my_papers, "field 'progressMyPapers'", ProgressBar.class);
        target.textNoUnit = c_2.b(source, R.id.text_no_unit, "field 'textNoUnit'", AppCompatTextView.class);
        target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

}
