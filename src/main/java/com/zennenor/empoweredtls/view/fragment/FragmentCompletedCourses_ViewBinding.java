/*
 * Fills the view fields of a FragmentCompletedCourses from its inflated layout: the course list, a
 * progress bar, a no-course message and the page title, looked up one by one.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentCompletedCourses_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is missing from view or names a view of another type, with the
     * quoted field text in the message, so the layout must hold all four ids.
     */
    public FragmentCompletedCourses_ViewBinding(FragmentCompletedCourses courses, View view) {
        courses.recyclerCourses = Utils.findRequiredViewAsType(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        courses.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        courses.textNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        courses.textPageTitle = Utils.findRequiredViewAsType(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
