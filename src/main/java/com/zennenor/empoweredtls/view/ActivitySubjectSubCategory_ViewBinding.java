/*
 * Looks up the grid, the progress bar, the empty message and the toolbar of
 * ActivitySubjectSubCategory by resource id and stores them in its fields. ButterKnife.bind runs
 * this constructor in onCreate, and each lookup throws if its id is missing from the layout or is
 * of another type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivitySubjectSubCategory_ViewBinding implements Unbinder {
    /**
     * All four fields must be set before onCreate configures the toolbar and loadSubjects shows
     * the progress bar.
     */
    public ActivitySubjectSubCategory_ViewBinding(ActivitySubjectSubCategory target, View source) {

        target.gridPapers = Utils.findRequiredViewAsType(source, R.id.grid_papers, "field 'gridPapers'", GridView.class);
        target.progressMyPapers = Utils.findRequiredViewAsType(source, R.id.progress_my_papers, "field 'progressMyPapers'", ProgressBar.class);
        target.textNoPapers = Utils.findRequiredViewAsType(source, R.id.text_no_papers, "field 'textNoPapers'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * The fields are not cleared.
     */
    @Override
    public void unbind() {}
}
