package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

/**
 * Binds the list, toolbar, empty-text and progress views by id for ActivityAllPendingAssignments.
 */
public class ActivityAllPendingAssignments_ViewBinding implements Unbinder {
  public ActivityAllPendingAssignments_ViewBinding(ActivityAllPendingAssignments target,
      View source) {
    // Utils.findRequiredViewAsType finds the view by id and casts it to the class; the field name is used in its error
    // text if that fails.
    target.recyclerPendingAssign = Utils.findRequiredViewAsType(source, R.id.recycler_pending_assign, "field 'recyclerPendingAssign'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textNoPendingAssign = Utils.findRequiredViewAsType(source, R.id.no_pending_assign, "field 'textNoPendingAssign'", AppCompatTextView.class);
    target.progressPendingAssign = Utils.findRequiredViewAsType(source, R.id.progress_pending_assign, "field 'progressPendingAssign'", ProgressBar.class);
  }

  @Override
  public void unbind() {}
}
