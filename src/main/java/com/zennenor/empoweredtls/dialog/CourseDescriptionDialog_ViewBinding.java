/*
 * Fills a CourseDescriptionDialog's description text and OK button from a view by id, casting each
 * to its AppCompat type; a missing id or a different view type throws during binding.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CourseDescriptionDialog_ViewBinding implements Unbinder {
  public CourseDescriptionDialog_ViewBinding(CourseDescriptionDialog target, View source) {
    target.textCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'textCourseDescription'", AppCompatTextView.class);
    target.actionOK = Utils.findRequiredViewAsType(source, R.id.action_ok, "field 'actionOK'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}
