/*
 * ButterKnife binder that fills ActivityUserProgress's toolbar and pager from the ids toolbar and
 * graph_pager; the activity looks up the tabs itself.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityUserProgress_ViewBinding implements Unbinder {
    public ActivityUserProgress_ViewBinding(ActivityUserProgress target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.graph_pager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Clears nothing, so the activity keeps both references after unbind.
     */
    @Override
    public void unbind() {

    }
}
