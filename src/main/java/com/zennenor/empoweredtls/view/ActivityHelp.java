/*
 * Shows a help page inside a WebView under a toolbar with a back arrow, loading a fixed FAQ
 * address with JavaScript enabled.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

public class ActivityHelp extends ActivityBase {

  Toolbar toolbar;

  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);

    ButterKnife.bind(this);

    toolbar.setNavigationIcon(ContextCompat.getDrawable(ActivityHelp.this, R.drawable.ic_arrow_back_white));
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar ab = getSupportActionBar();
    try {
      // A null action bar makes these calls throw; the exception is only logged, and the toolbar
      // listener still handles back.
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    }
    catch (Exception e)
    {
      DebugLog.logException(e);
    }
    toolbar.setNavigationOnClickListener(v -> {
      onBackPressed();
    });

    // Turned on so scripts in the FAQ page can run; it applies to every page loaded in this view.
    webView.getSettings().setJavaScriptEnabled(true);

    webView.loadUrl("https://www.elearning-portal.example/ShareDrive/Portal/faq.html");

    // With a WebViewClient set, links tapped in the page open in this WebView rather than in
    // another app.
    webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        view.loadUrl(url);
        return false;
      }
    });

  }
}
