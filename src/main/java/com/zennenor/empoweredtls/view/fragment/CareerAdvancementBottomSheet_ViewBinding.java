/*
 * Fills the bottom sheet's four view fields from its inflated layout when ButterKnife.bind finds
 * this class by name and calls the constructor with the sheet and its root view. Unbinding leaves
 * every field pointing at the same view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is absent or the view has another type, so the layout must hold
     * all four.
     */
    public CareerAdvancementBottomSheet_ViewBinding(CareerAdvancementBottomSheet careerAdvancmentTabFragment, View view) {
        careerAdvancmentTabFragment.textAddDreamRole = Utils.findRequiredViewAsType(view, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
        careerAdvancmentTabFragment.textViewPosition = Utils.findRequiredViewAsType(view, R.id.view_position, "field 'textViewPosition'", AppCompatTextView.class);
        careerAdvancmentTabFragment.linearLayout = Utils.findRequiredViewAsType(view, R.id.layout_language, "field 'linearLayout'", LinearLayout.class);
        careerAdvancmentTabFragment.bootomSheet = Utils.findRequiredViewAsType(view, R.id.layout_bottomsheet, "field 'bootomSheet'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
