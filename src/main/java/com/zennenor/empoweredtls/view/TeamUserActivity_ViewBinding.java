/*
 * Fills TeamUserActivity's toolbar, name, email and picture fields by looking each id up in the
 * given root view. A missing id or wrong view type throws an error naming the field, and unbind
 * leaves the fields set.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamUserActivity_ViewBinding implements Unbinder {
	public TeamUserActivity_ViewBinding(TeamUserActivity activity, View view) {
		activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		activity.mUserName = Utils.findRequiredViewAsType(view, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
		activity.mUserEmail = Utils.findRequiredViewAsType(view, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
		activity.mUserProfileImage = Utils.findRequiredViewAsType(view, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
	}

	@Override
	public void unbind() {
	}
}
