/*
 * Looks up four views of the course player screen in source by id and assigns each one, cast to
 * its expected widget type, straight onto a field of the given activity, so none of those fields
 * may be private.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutCloseCoursePlayer = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutCloseCoursePlayer'", RelativeLayout.class);
    target.imgCloseCourse = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgCloseCourse'", AppCompatImageButton.class);
  }

 /**
  * Empty body, so the activity fields keep their view references after unbind is called.
  */
 @Override
 public void unbind() {}
}
