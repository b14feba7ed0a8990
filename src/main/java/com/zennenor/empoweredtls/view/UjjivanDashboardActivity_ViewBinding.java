/*
 * Fills sixteen view fields of UjjivanDashboardActivity from its layout by id: two toolbars, a
 * content frame, a drawer with its list and navigation view, a menu icon, a profile picture and
 * name text, five bottom-bar items and two icons. Each lookup throws if its id is missing or holds
 * a view of another class, so the layout must contain every one of them. The activity must keep
 * these fields non-private, since this class assigns them directly from the same package.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Class binding Activity.
 */
public class UjjivanDashboardActivity_ViewBinding implements Unbinder {
    /**
     * Field names and ids differ in places, so a field cannot always be found from its id by name.
     * The message strings carry the field names for error reports.
     */
    public UjjivanDashboardActivity_ViewBinding(UjjivanDashboardActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // The field is spelled searchtollbar while the id is searchtoolbar, so renaming the field
        // means changing the activity and this line together.
        target.searchtollbar = Utils.findRequiredViewAsType(source, R.id.searchtoolbar, "field 'searchtollbar'",
                Toolbar.class);
        target.mListMenuItem = Utils.findRequiredViewAsType(source, R.id.list_menu_items, "field 'mListMenuItem'",
                ListView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'",
                DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'",
                NavigationView.class);
        target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'",
                AppCompatImageView.class);
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'",
                CircleImageView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textUserName'",
                AppCompatTextView.class);
        // navigation_home is bound to bottom_nav_home, whereas the next three fields take ids that
        // match their names.
        target.navigation_home = Utils.findRequiredViewAsType(source, R.id.bottom_nav_home, "field 'navigation_home'", LinearLayout.class);
        target.bottom_nav_alerts = Utils.findRequiredViewAsType(source, R.id.bottom_nav_alerts, "field 'bottom_nav_alerts'", LinearLayout.class);
        target.bottomNavCourseLib = Utils.findRequiredViewAsType(source, R.id.bottom_nav_course_lib, "field 'bottomNavCourseLib'", LinearLayout.class);
        target.bottomNavDiscussion = Utils.findRequiredViewAsType(source, R.id.bottom_nav_discussion, "field 'bottomNavDiscussion'", LinearLayout.class);
        // bottomNavProgress comes from navigation_progress, not from a bottom_nav_ id like its
        // neighbours.
        target.bottomNavProgress = Utils.findRequiredViewAsType(source, R.id.navigation_progress, "field 'bottomNavProgress'", LinearLayout.class);
        target.imgLearn = Utils.findRequiredViewAsType(source, R.id.img_learn, "field 'imgLearn'", AppCompatImageView.class);
        // imgDash is bound to the img_home view.
        target.imgDash = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgDash'", AppCompatImageView.class);
    }

    /**
     * An empty unbind leaves all sixteen references set.
     */
    @Override
    public void unbind() {}
}
