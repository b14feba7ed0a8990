/*
 * Fills the view fields of LeadershipFilterDialog by looking up each id in the source view and
 * assigning the result directly to the dialog's package-private fields. findRequiredViewAsType
 * throws an exception naming the field when an id is absent or the view has another type. unbind
 * does nothing, so the fields keep their views.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zennenor.karnatak.R;

public class LeadershipFilterDialog_ViewBinding implements Unbinder {
    public LeadershipFilterDialog_ViewBinding(LeadershipFilterDialog target, View source) {
        // The close control is an image view found by id dialogLeaderClose; the spinner below uses
        // id leaderattributesSpinner.
        target.mDialogClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialogLeaderClose, "field 'mDialogClose'", AppCompatImageView.class);
        target.leaderFilterAttributeSpinner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.leaderattributesSpinner, "field 'leaderFilterAttributeSpinner'", Spinner.class);
        target.btnIncrementRank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_increment_rank, "field 'btnIncrementRank'", Button.class);
        target.btnDecrementRank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_decrement_rank, "field 'btnDecrementRank'", Button.class);
        target.editRankValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_rank_value, "field 'editRankValue'", AppCompatEditText.class);
        target.btnReset = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'btnReset'", Button.class);
        target.btnGo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_go, "field 'btnGo'", Button.class);
    }

    @Override
    public void unbind() {}
}
