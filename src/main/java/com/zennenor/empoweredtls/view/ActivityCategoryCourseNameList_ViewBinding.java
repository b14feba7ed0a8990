/*
 * Copies the four views of the course list layout into the activity's fields by id.
 * ButterKnife.bind(this) finds this class by name and runs its constructor, which is why those
 * fields are not private; findRequiredViewAsType throws when an id is missing or the view has
 * another type. unbind() is empty, so the fields keep their views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityCategoryCourseNameList_ViewBinding implements Unbinder {
  public ActivityCategoryCourseNameList_ViewBinding(ActivityCategoryCourseNameList target,
      View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.hoursText = Utils.findRequiredViewAsType(source, R.id.hourstext, "field 'hoursText'", AppCompatTextView.class);
    target.noSubcategoryAvailable = Utils.findRequiredViewAsType(source, R.id.no_subcategory, "field 'noSubcategoryAvailable'", AppCompatTextView.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerviewcatcourselist, "field 'recyclerViewCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
