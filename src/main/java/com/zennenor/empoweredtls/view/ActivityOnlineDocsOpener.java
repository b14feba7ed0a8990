/*
 * Displays a document in a WebView by loading the Google Docs embedded viewer with the path from
 * the "docFilePath" extra as its url parameter. A progress bar shows until the inner client
 * reports that a page has finished or that a link has been followed inside the view.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zennenor.karnatak.R;

public class ActivityOnlineDocsOpener extends ActivityBase {
    WebView webView;
    ProgressBar progressBar;
    /**
     * Stays empty only when there is no intent; otherwise it takes the extra exactly as
     * getStringExtra returns it.
     */
    private String docPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_docs_opener);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null)
            docPath = intent.getStringExtra("docFilePath");

        progressBar.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A wide viewport together with overview mode zooms the viewer page out to fit the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // The client is set before loadUrl so that the first page already reports to it.
        // Uri.encode percent-encodes the path so any & or ? inside it stays within the viewer's
        // url parameter.
        webView.setWebViewClient(new DocsWebViewClient());
        // The document is rendered through the embedded Google Docs viewer
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(docPath));
    }

    public class DocsWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps navigation inside this WebView; the
            // bar is hidden at once, before the new page finishes.
            view.loadUrl(url);
            progressBar.setVisibility(View.GONE);
            return true;
        }
    }
}
