/*
 * Looks up the six views of the job-role layout by id and assigns each one to the matching
 * package-private field of YourJobRoleTabFragment when ButterKnife.bind runs in onCreateView.
 * findRequiredViewAsType fails if an id is missing or holds a different view type, and its message
 * names the field.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class YourJobRoleTabFragment_ViewBinding implements Unbinder {

    public YourJobRoleTabFragment_ViewBinding(YourJobRoleTabFragment activity, View view) {

        activity.recyclerskill = Utils.findRequiredViewAsType(view, R.id.recyclerSkill, "field 'recyclerskill'", RecyclerView.class);


        activity.recyclerCourses = Utils.findRequiredViewAsType(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        activity.jobRoleText = Utils.findRequiredViewAsType(view, R.id.jobRoletxt, "field 'jobRoleText'", TextView.class);
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        activity.textNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        activity.textPageTitle = Utils.findRequiredViewAsType(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
