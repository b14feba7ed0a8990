/*
 * Copies four views from an inflated layout into a FragmentNotification: the list, the empty-state
 * text, the progress bar and the toolbar. Each is found by its resource id in the source view and
 * cast to the field's widget type.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentNotification_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind finds this class by the target's class name and calls this constructor. Each
   * lookup throws if the id is absent from the source view or the view is of another type, and the
   * quoted field name appears in that error.
   */
  public FragmentNotification_ViewBinding(FragmentNotification target, View source) {
    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

    @Override
    public void unbind() {}
}
