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
 * Binds each view field of the activity by id; the activity reads these fields right after
 * ButterKnife.bind.
 */
public class ActivityAllAnnouncements_ViewBinding implements Unbinder {
  public ActivityAllAnnouncements_ViewBinding(ActivityAllAnnouncements target, View source) {
    // Utils.findRequiredViewAsType looks up the view and casts it to the given class; the quoted name appears in its
    // error when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textNoAnnouncements = Utils.findRequiredViewAsType(source, R.id.no_announcements_available, "field 'textNoAnnouncements'", AppCompatTextView.class);
    target.progressAlerts = Utils.findRequiredViewAsType(source, R.id.progress_alerts, "field 'progressAlerts'", ProgressBar.class);
    target.recyclerAnnouncements = Utils.findRequiredViewAsType(source, R.id.recycler_announcements, "field 'recyclerAnnouncements'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
