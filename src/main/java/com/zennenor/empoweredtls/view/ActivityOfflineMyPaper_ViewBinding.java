/*
 * Fills ActivityOfflineMyPaper's four view fields by looking up their ids under the given root
 * view. findRequiredViewAsType fails with an error naming the field if an id is absent or has the
 * wrong view type.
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

public class ActivityOfflineMyPaper_ViewBinding implements Unbinder {

    public ActivityOfflineMyPaper_ViewBinding(ActivityOfflineMyPaper target, View source) {
        target.gridPapers = Utils.findRequiredViewAsType(source, R.id.grid_papers, "field 'gridPapers'", GridView.class);
        target.progressMyPapers = Utils.findRequiredViewAsType(source, R.id.progress_my_papers, "field 'progressMyPapers'", ProgressBar.class);
        target.textNoPapers = Utils.findRequiredViewAsType(source, R.id.text_no_papers, "field 'textNoPapers'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {}
}
