/*
 * Assigns the article fragment's description text view and image view from the root view by id.
 * Both lookups are required, so a layout that lacks either id, or holds another view class there,
 * makes the constructor throw.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentlArticleDescription_ViewBinding implements Unbinder {
  public FragmentlArticleDescription_ViewBinding(FragmentlArticleDescription target, View source) {
    target.txtArticleDescription = Utils.findRequiredViewAsType(source, R.id.articleDescription, "field 'txtArticleDescription'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  /**
   * Empty body, so both fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
