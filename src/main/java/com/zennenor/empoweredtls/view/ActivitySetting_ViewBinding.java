/*
 * Looks up each view that ActivitySetting needs in the inflated layout by resource id and stores
 * it in the matching field of the activity. All the work happens in the constructor, which
 * ButterKnife.bind runs by finding this class from the activity's class name. Each lookup goes
 * through findRequiredViewAsType, which throws if the id is missing or the view has another type,
 * so the layout must hold every id listed here. The activity reads these fields only after binding
 * has run.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Fills the activity's package-private fields directly, so it must stay in the same package as
 * ActivitySetting.
 */
public class ActivitySetting_ViewBinding implements Unbinder {
    /**
     * Source is the root view that holds the layout; the quoted field names appear only in the
     * error message thrown when a lookup fails.
     */
    public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        // One row per offered language; each row is paired by name with the check icon bound
        // below.
        target.englishLayout = Utils.findRequiredViewAsType(source, R.id.englishLayout, "field 'englishLayout'", RelativeLayout.class);
        target.hindiLayout = Utils.findRequiredViewAsType(source, R.id.hindiLayout, "field 'hindiLayout'", RelativeLayout.class);
        target.marathiLayout = Utils.findRequiredViewAsType(source, R.id.marathiLayout, "field 'marathiLayout'", RelativeLayout.class);
        target.arabicLayout = Utils.findRequiredViewAsType(source, R.id.arabicLayout, "field 'arabicLayout'", RelativeLayout.class);
        target.japaneseLayout = Utils.findRequiredViewAsType(source, R.id.japaneseLayout, "field 'japaneseLayout'", RelativeLayout.class);
        // Check icons that mark which language row is chosen, one per row above.
        target.englishCheck = Utils.findRequiredViewAsType(source, R.id.englishCheck, "field 'englishCheck'", AppCompatImageView.class);
        target.hindiCheck = Utils.findRequiredViewAsType(source, R.id.hindiCheck, "field 'hindiCheck'", AppCompatImageView.class);
        target.marathiCheck = Utils.findRequiredViewAsType(source, R.id.marathiCheck, "field 'marathiCheck'", AppCompatImageView.class);
        target.arabicCheck = Utils.findRequiredViewAsType(source, R.id.arabicCheck, "field 'arabicCheck'", AppCompatImageView.class);
        target.japaneseCheck = Utils.findRequiredViewAsType(source, R.id.japaneseCheck, "field 'japaneseCheck'", AppCompatImageView.class);
        // Action buttons; binding only stores them, and any click handling is set up by the
        // activity.
        target.clearAllCourses = Utils.findRequiredViewAsType(source, R.id.clearAllCourses, "field 'clearAllCourses'", AppCompatButton.class);
        target.clearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'clearCache'", AppCompatButton.class);
        target.restoreFactory = Utils.findRequiredViewAsType(source, R.id.restoreFactory, "field 'restoreFactory'", AppCompatButton.class);
        // Labels for the three connection choices; each sits beside the radio button of the same
        // choice bound below.
        target.wifiText = Utils.findRequiredViewAsType(source, R.id.wifiText, "field 'wifiText'", AppCompatTextView.class);
        target.mobileDataText = Utils.findRequiredViewAsType(source, R.id.mobileDataText, "field 'mobileDataText'", AppCompatTextView.class);
        // Ids are matched exactly as written, including upper case, so this field reads from
        // BothText.
        target.bothText = Utils.findRequiredViewAsType(source, R.id.BothText, "field 'bothText'", AppCompatTextView.class);
        // The radio ids follow their own naming and differ from the field names; a renamed id in
        // the layout must be changed here as well.
        target.wifiRadio = Utils.findRequiredViewAsType(source, R.id.radioWiFi, "field 'wifiRadio'", AppCompatRadioButton.class);
        target.mobileRadio = Utils.findRequiredViewAsType(source, R.id.MobileRadio, "field 'mobileRadio'", AppCompatRadioButton.class);
        target.bothRadio = Utils.findRequiredViewAsType(source, R.id.radioBoth, "field 'bothRadio'", AppCompatRadioButton.class);
        // The language list is a RecyclerView; its adapter and layout manager are set by the
        // activity, not here.
        target.mRecyclerLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerLanguage, "field 'mRecyclerLanguage'", RecyclerView.class);
    }

    /**
     * Nothing is released, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {}
}
