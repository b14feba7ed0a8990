/*
 * Connects the five view fields of ProfilePictureDialog to ids in the source view; each typed
 * lookup throws if its id is absent or the view has another class, and unbind releases nothing.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfilePictureDialog_ViewBinding implements Unbinder {
    public ProfilePictureDialog_ViewBinding(ProfilePictureDialog target, View source) {
        target.btnClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        // mBtnCamera, mUserProfileImage and mProgressUpload are public fields, so code outside the
        // dialog can reach these views.
        target.mBtnCamera = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'mBtnCamera'", LinearLayout.class);
        target.mBtnUpload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'mBtnUpload'", AppCompatButton.class);
        target.mUserProfileImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
        target.mProgressUpload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressUpload, "field 'mProgressUpload'", ProgressBar.class);
    }

    @Override
    public void unbind() {}
}
