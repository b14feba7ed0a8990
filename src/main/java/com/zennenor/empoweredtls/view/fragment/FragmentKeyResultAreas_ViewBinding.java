/*
 * Stores four views from the inflated fragment layout, found by id, in the fragment's fields;
 * ButterKnife.bind locates this class by the target's class name plus _ViewBinding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentKeyResultAreas_ViewBinding implements Unbinder {

  /**
   * Each lookup is required: a missing id or a view of another type throws, and the quoted field
   * text names the field in that error.
   */
  public FragmentKeyResultAreas_ViewBinding(FragmentKeyResultAreas target, View source) {
    target.mRecyclerKeyResult = Utils.findRequiredViewAsType(source, R.id.recyclerKeyResult, "field 'mRecyclerKeyResult'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoKeyResult = Utils.findRequiredViewAsType(source, R.id.noKeyResult, "field 'mNoKeyResult'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

    @Override
    public void unbind() {}
}
