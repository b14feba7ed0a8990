/*
 * Finds the fragment's four views in the inflated layout by id and assigns them to its
 * package-private fields when ButterKnife.bind runs in onCreateView. findRequiredViewAsType throws
 * when an id is missing or its view has the wrong type, naming the field.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentAssignedCourses_ViewBinding implements Unbinder {

    public FragmentAssignedCourses_ViewBinding(FragmentAssignedCourses fragment, View view) {
        fragment.recyclerCourses = Utils.findRequiredViewAsType(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.textNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        fragment.textPageTitle = Utils.findRequiredViewAsType(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
