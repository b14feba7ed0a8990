/*
 * Binds WelcomeActivity.progressBar to the R.id.progressBar view when ButterKnife.bind runs;
 * findRequiredViewAsType throws if that view is missing, and unbind does nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
	public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
	}

  @Override
  public void unbind() {}
}
