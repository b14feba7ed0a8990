/*
 * Fills GamificationActivity's view fields from the inflated layout when ButterKnife.bind runs.
 * Each lookup is required, so a missing id or a wrong view type fails at bind time instead of
 * leaving a null field. Unbinding does nothing, so the activity keeps its references until it is
 * destroyed.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class GamificationActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root to search; the quoted strings name the field in the error
     * message when a lookup fails.
     */
    public GamificationActivity_ViewBinding(GamificationActivity gamificationActivity, View view) {
        gamificationActivity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        gamificationActivity.layoutView = Utils.findRequiredViewAsType(view, R.id.layoutView, "field 'layoutView'", RelativeLayout.class);
        gamificationActivity.waitText = Utils.findRequiredViewAsType(view, R.id.waitText, "field 'waitText'", AppCompatTextView.class);
        gamificationActivity.gamificationView = Utils.findRequiredViewAsType(view, R.id.gamificationView, "field 'gamificationView'", WebView.class);
        gamificationActivity.progressDownload = Utils.findRequiredViewAsType(view, R.id.progressDownload, "field 'progressDownload'", ProgressBar.class);
        gamificationActivity.progressPercent = Utils.findRequiredViewAsType(view, R.id.progressPercent, "field 'progressPercent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {}
}
