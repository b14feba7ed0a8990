/*
 * Fills MyTeamActivity's toolbar, profile image, name and email fields from the layout when
 * ButterKnife.bind runs. A missing id or a wrong view type throws an exception naming the field.
 * The ViewPager and TabLayout are not bound here; the activity finds them itself. unbind does
 * nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {
    public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage , "field 'userProfileImage'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {

    }
}
