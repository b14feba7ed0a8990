/*
 * Looks up the four views of the available-courses layout by id and assigns them to the fragment's
 * package-private fields. ButterKnife.bind calls its constructor with the fragment and its root
 * view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentAvailableCourses_ViewBinding implements Unbinder {
    public FragmentAvailableCourses_ViewBinding(FragmentAvailableCourses fragmentAvailableCourses, View view) {
        // findRequiredViewAsType throws when an id is missing from the view or the view has
        // another type. The layout must therefore contain all four ids.
        fragmentAvailableCourses.recyclerCourses = Utils.findRequiredViewAsType(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        fragmentAvailableCourses.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragmentAvailableCourses.textNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        fragmentAvailableCourses.textPageTitle = Utils.findRequiredViewAsType(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    /**
     * Unbinding leaves the four fields pointing at their views.
     */
    @Override
    public void unbind() {}
}
