/*
 * Fills FragmentMyProfile's view fields from its inflated layout. ButterKnife.bind finds this
 * class by the target's class name plus "_ViewBinding" and runs the constructor.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentMyProfile_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException naming the field when its id is absent from the
     * layout or the view is not of the given type.
     */
    public FragmentMyProfile_ViewBinding(FragmentMyProfile target, View source) {
        target.cardAccountInformation = Utils.findRequiredViewAsType(source, R.id.cardAccountInformation, "field 'cardAccountInformation'", CardView.class);
        target.cardChangePassword = Utils.findRequiredViewAsType(source, R.id.cardChangePassword, "field 'cardChangePassword'", CardView.class);
        target.cardJobResponsibilities = Utils.findRequiredViewAsType(source, R.id.cardJobResponsibilities, "field 'cardJobResponsibilities'", CardView.class);
        target.cardJobGuide = Utils.findRequiredViewAsType(source, R.id.cardJobGuide, "field 'cardJobGuide'", CardView.class);
        target.cardKeyResultArea = Utils.findRequiredViewAsType(source, R.id.cardKeyResultArea, "field 'cardKeyResultArea'", CardView.class);
        // The reward card field is tied to the id rewardpoints, not a card-prefixed id, and the
        // switch in onClick uses the same id.
        target.cardrewardpoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'cardrewardpoints'", CardView.class);
        target.mQRCodeIcon = Utils.findRequiredViewAsType(source,R.id.qrCodeIcon,"field 'mQRCodeIcon'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
