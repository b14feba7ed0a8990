/*
 * Binds the four views of the learning-path layout into the fields of ActivityLearningPath by id
 * when ButterKnife.bind runs; each lookup throws if its id is missing or the view has another
 * type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityLearningPath_ViewBinding implements Unbinder {
    public ActivityLearningPath_ViewBinding(ActivityLearningPath learningPath, View source) {
        learningPath.container = Utils.findRequiredViewAsType(source, R.id.learningPathContainer, "field 'container'", FrameLayout.class);
        learningPath.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        learningPath.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutLearningPath, "field 'tabLayout'", TabLayout.class);
        learningPath.mViewPager = Utils.findRequiredViewAsType(source, R.id.learningPathPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
