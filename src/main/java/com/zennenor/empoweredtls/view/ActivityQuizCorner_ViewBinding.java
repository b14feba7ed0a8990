/*
 * Connects the views of activity_quiz_corner to ActivityQuizCorner's package-visible fields.
 * ButterKnife.bind(this) in the activity creates this class, passing the activity and its window's
 * view tree.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityQuizCorner_ViewBinding implements Unbinder {
    /**
     * Each lookup finds the id under source and casts it to the given class. It throws, naming the
     * quoted field, if the view is missing, so a layout without one of these five ids fails at
     * bind time.
     */
    public ActivityQuizCorner_ViewBinding(ActivityQuizCorner target, View source) {
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleQuizList = Utils.findRequiredViewAsType(source, R.id.recycleQuizList, "field 'mRecycleQuizList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoQuizList = Utils.findRequiredViewAsType(source, R.id.noQuizList, "field 'mNoQuizList'", AppCompatTextView.class);
    }

    /**
     * Nothing is released here, and the target's view fields keep their references.
     */
    @Override
    public void unbind() {}
}
