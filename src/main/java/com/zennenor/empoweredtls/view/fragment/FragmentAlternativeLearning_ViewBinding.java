/*
 * Fills the six RelativeLayout panel fields of FragmentAlternativeLearning by looking up their ids
 * in the inflated root view; ButterKnife.bind builds this class with the fragment and that root.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentAlternativeLearning_ViewBinding implements Unbinder {
    public FragmentAlternativeLearning_ViewBinding(FragmentAlternativeLearning fragment, View view) {

        // Each lookup is required and typed, so a missing id or a view of another class throws,
        // and the quoted field name appears in that error.
        fragment.layoutGamification = Utils.findRequiredViewAsType(view, R.id.layoutGamification, "field 'layoutGamification'", RelativeLayout.class);
        fragment.layoutVideo = Utils.findRequiredViewAsType(view, R.id.layoutVideo, "field 'layoutVideo'", RelativeLayout.class);
        fragment.layoutRadio = Utils.findRequiredViewAsType(view, R.id.layoutRadio, "field 'layoutRadio'", RelativeLayout.class);
        fragment.layoutWebinar = Utils.findRequiredViewAsType(view, R.id.layoutWebinar, "field 'layoutWebinar'", RelativeLayout.class);
        fragment.layoutOpinionPoll = Utils.findRequiredViewAsType(view, R.id.layoutOpinionPoll, "field 'layoutOpinionPoll'", RelativeLayout.class);
        fragment.layoutMediaLibrary = Utils.findRequiredViewAsType(view, R.id.layoutMediaLibrary, "field 'layoutMediaLibrary'", RelativeLayout.class);
    }

    /**
     * Clears no field, so the panel fields keep their views after unbinding.
     */
    @Override
    public void unbind() {}
}
