package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

/**
 * Wires eleven view fields of CareerAdvancmentTabFragment to views in its inflated layout when
 * ButterKnife.bind locates this class by its name and calls the constructor with the fragment and
 * its root view. Each field is set once, in order, and unbind leaves them as they are.
 */
public class CareerAdvancmentTabFragment_ViewBinding implements Unbinder {
    /**
     * The fields are written directly, so they must be visible within the package. A missing id or
     * a view of another type throws at once, and the message carries the quoted field name.
     */
    public CareerAdvancmentTabFragment_ViewBinding(CareerAdvancmentTabFragment careerAdvancmentTabFragment, View view) {
        careerAdvancmentTabFragment.recyclerCourses = Utils.findRequiredViewAsType(view, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        careerAdvancmentTabFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        careerAdvancmentTabFragment.imageButtonMore = Utils.findRequiredViewAsType(view, R.id.imageButtonMore, "field 'imageButtonMore'", AppCompatImageButton.class);
        careerAdvancmentTabFragment.textNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        careerAdvancmentTabFragment.textPageTitle = Utils.findRequiredViewAsType(view, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
        // The field name is spelled differently from the id it reads, and the quoted text follows
        // the field, so an error names the field rather than the id.
        careerAdvancmentTabFragment.recyclerAddedDtreamRolesList = Utils.findRequiredViewAsType(view, R.id.recyclerAddedDreamRolesList, "field 'recyclerAddedDtreamRolesList'", RecyclerView.class);
        careerAdvancmentTabFragment.recyclerrecommenedJobRole = Utils.findRequiredViewAsType(view, R.id.recyclerrecommenedJobRole, "field 'recyclerrecommenedJobRole'", RecyclerView.class);
        careerAdvancmentTabFragment.masterTestName = Utils.findRequiredViewAsType(view, R.id.masterTestName, "field 'masterTestName'", TextView.class);
        careerAdvancmentTabFragment.testText = Utils.findRequiredViewAsType(view, R.id.testText, "field 'testText'", TextView.class);
        careerAdvancmentTabFragment.recommedroleText = Utils.findRequiredViewAsType(view, R.id.recommedroleText, "field 'recommedroleText'", TextView.class);
        careerAdvancmentTabFragment.relativeTest = Utils.findRequiredViewAsType(view, R.id.relativeTest, "field 'relativeTest'", RelativeLayout.class);
    }

    /**
     * Unbinding clears nothing, so the fragment keeps its view references afterwards.
     */
    @Override
    public void unbind() {}
}
