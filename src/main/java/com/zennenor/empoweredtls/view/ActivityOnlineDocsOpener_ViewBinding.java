package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zennenor.karnatak.R;

/**
 * Binds the WebView and its loading spinner by resource id.
 */
public class ActivityOnlineDocsOpener_ViewBinding implements Unbinder {

    public ActivityOnlineDocsOpener_ViewBinding(ActivityOnlineDocsOpener target, View source) {
        target.webView = c_2.b(source, R.id.web_feed_docs, "field 'webView'", WebView.class);
        target.progressBar = c_2.b(source, R.id.progress_online, "field 'progressBar'", ProgressBar.class);
    }
}
