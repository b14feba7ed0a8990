/*
 * Binds AuthoringCoursePlayer's WebView, close icon, previous and next buttons and progress bar by
 * resource id, checking each view's type; the constructor does all the work and unbind releases
 * nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AuthoringCoursePlayer_ViewBinding implements Unbinder {
  public AuthoringCoursePlayer_ViewBinding(final AuthoringCoursePlayer target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnPrev'", AppCompatButton.class);
    // The next button is looked up under the id buttonnext, while previous uses buttonPrev; the
    // layout must define both.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.buttonnext, "field 'btnNext'", AppCompatButton.class);
    target.authProgress = Utils.findRequiredViewAsType(source, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
  }

  public void unbind() {
  }
}
