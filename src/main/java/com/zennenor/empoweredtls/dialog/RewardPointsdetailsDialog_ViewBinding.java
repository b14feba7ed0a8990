/*
 * Binds the three view fields of a RewardPointsdetailsDialog. Two of them map to layout ids whose
 * names differ from the field names. Each lookup throws if its id is missing or belongs to a view
 * of another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class RewardPointsdetailsDialog_ViewBinding implements Unbinder {

    public RewardPointsdetailsDialog_ViewBinding(RewardPointsdetailsDialog rewardPointsdetailsDialog, View view) {
        // The list binds to the id view_position_list and the close row to btnClosePositionDialog.
        rewardPointsdetailsDialog.usersPositionList = Utils.findRequiredViewAsType(view, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
        rewardPointsdetailsDialog.layoutCloseDialog = Utils.findRequiredViewAsType(view, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
        rewardPointsdetailsDialog.txtnoposition = Utils.findRequiredViewAsType(view, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
    }

    @Override
    public void unbind() {}
}
