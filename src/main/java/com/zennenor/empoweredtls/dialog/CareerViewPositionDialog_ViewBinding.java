/*
 * Fills the CareerViewPositionDialog's RecyclerView, close layout and empty-message text from the
 * dialog's view by id. ButterKnife.bind in that dialog's onCreate creates this binding after the
 * content view is set, and a missing or mistyped id throws there.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CareerViewPositionDialog_ViewBinding implements Unbinder {
  public CareerViewPositionDialog_ViewBinding(CareerViewPositionDialog target, View source) {
    target.usersPositionList = Utils.findRequiredViewAsType(source, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    target.txtnoposition = Utils.findRequiredViewAsType(source, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
