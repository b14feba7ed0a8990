/*
 * Binds the dialog's list, close icon, search field and close layout by id from the given root
 * view; a missing or wrongly typed view fails with the field's description.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AddDreamRolePositionDialog_ViewBinding implements Unbinder {
    /**
     * Runs from ButterKnife.bind in onCreate, after the content view is set, so the ids resolve in
     * the dialog's layout.
     */
    public AddDreamRolePositionDialog_ViewBinding(AddDreamRolePositionDialog target, View source) {
        target.adddreamlist = Utils.findRequiredViewAsType(source, R.id.add_dream_list, "field 'adddreamlist'", ListView.class);
        target.appCompatImageView = Utils.findRequiredViewAsType(source, R.id.appCOmpatImageview, "field 'appCompatImageView'", AppCompatImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", AppCompatEditText.class);
        target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.layoutCloseDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
