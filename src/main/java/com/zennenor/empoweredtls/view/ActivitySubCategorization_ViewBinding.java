/*
 * Looks up the five views of ActivitySubCategorization by resource id and stores them in its
 * fields when ButterKnife.bind runs in onCreate. Each lookup throws if its id is missing from the
 * layout or is of another type, and unbind leaves the fields set.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivitySubCategorization_ViewBinding implements Unbinder {
    public ActivitySubCategorization_ViewBinding(ActivitySubCategorization target, View source) {

        // The toolbar field is read from the id toolbartext, and the activity uses it as its
        // support action bar and sets its title.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbar'", Toolbar.class);
        target.hoursText = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hoursText'", AppCompatTextView.class);
        target.competencesText = Utils.findRequiredViewAsType(source, R.id.competences, "field 'competencesText'", AppCompatTextView.class);
        // The list and the empty message are shown one at a time by the activity's response
        // callback.
        target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclersubcategory, "field 'recyclerViewCategory'", RecyclerView.class);
        target.noSubcategoryAvailable = Utils.findRequiredViewAsType(source, R.id.no_subcategory, "field 'noSubcategoryAvailable'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
