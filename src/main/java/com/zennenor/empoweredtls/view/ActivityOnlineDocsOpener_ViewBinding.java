/*
 * Binds ActivityOnlineDocsOpener's WebView and progress bar from their ids under the root view; a
 * missing or mistyped id fails with the field's name.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityOnlineDocsOpener_ViewBinding implements Unbinder {

    public ActivityOnlineDocsOpener_ViewBinding(ActivityOnlineDocsOpener target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_feed_docs, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_online, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Empty, so both fields stay assigned.
     */
    @Override
    public void unbind() {}
}
