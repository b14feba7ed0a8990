/*
 * Assigns the bottom sheet's two text views and two linear layouts from the source view by
 * resource id, with a type check on each; the constructor does everything and unbind is empty.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {
  public CareerAdvancementBottomSheet_ViewBinding(final CareerAdvancementBottomSheet target,
      View source) {
    target.textAddDreamRole = Utils.findRequiredViewAsType(source, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
    target.textViewPosition = Utils.findRequiredViewAsType(source, R.id.view_position, "field 'textViewPosition'", AppCompatTextView.class);
    // A missing id or a view of another class makes this constructor throw, leaving later fields
    // unset.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_language, "field 'linearLayout'", LinearLayout.class);
    target.bootomSheet = Utils.findRequiredViewAsType(source, R.id.layout_bottomsheet, "field 'bootomSheet'", LinearLayout.class);
  }

  public void unbind() {
  }
}
