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
        // Ids must exist in profile_picture_dialog with these view types.
        target.btnClose = butterknife.b.c_2.b(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        target.mBtnCamera = butterknife.b.c_2.b(source, R.id.btnCamera, "field 'mBtnCamera'", LinearLayout.class);
        target.mBtnUpload = butterknife.b.c_2.b(source, R.id.btnUpload, "field 'mBtnUpload'", AppCompatButton.class);
        // mUserProfileImage and mProgressUpload are public, so other classes can reach them.
        target.mUserProfileImage = butterknife.b.c_2.b(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
        target.mProgressUpload = butterknife.b.c_2.b(source, R.id.progressUpload, "field 'mProgressUpload'", ProgressBar.class);
    }
}
