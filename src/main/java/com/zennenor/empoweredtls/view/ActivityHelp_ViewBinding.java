/*
 * Binds the help screen's toolbar and WebView into ActivityHelp's fields; unbinding does nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityHelp_ViewBinding implements Unbinder {
  public ActivityHelp_ViewBinding(ActivityHelp target, View source) {
    // Throws, naming the field, if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
