package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class TODOListActivity_ViewBinding implements Unbinder {
	public TODOListActivity_ViewBinding(TODOListActivity activity, View view) {
		activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		activity.mNoToDoList = Utils.findRequiredViewAsType(view, R.id.noToDoList, "field 'mNoToDoList'", AppCompatTextView.class);
		activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
		activity.mRecycleToDoList = Utils.findRequiredViewAsType(view, R.id.recycleToDoList, "field 'mRecycleToDoList'", RecyclerView.class);
		activity.textSkipToDo = Utils.findRequiredViewAsType(view, R.id.tv_skip_todo, "field 'textSkipToDo'", AppCompatTextView.class);
	}

	/**
	 * Clears nothing, so the activity's fields keep their views after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
