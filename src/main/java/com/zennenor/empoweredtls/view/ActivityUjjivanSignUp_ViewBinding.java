/*
 * ButterKnife.bind uses this binder to fill the sign-up activity's webView from
 * R.id.webview_signup; it throws if that view is missing or is not a WebView, and unbind does
 * nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityUjjivanSignUp_ViewBinding implements Unbinder {
    public ActivityUjjivanSignUp_ViewBinding(ActivityUjjivanSignUp activityUjjivanSignUp, View view) {
        activityUjjivanSignUp.webView = Utils.findRequiredViewAsType(view, R.id.webview_signup, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {}
}
