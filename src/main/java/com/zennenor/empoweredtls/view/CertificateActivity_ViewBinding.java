/*
 * Fills the four view fields of CertificateActivity by looking up their ids in the given source
 * view; ButterKnife.bind in onCreate runs this binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CertificateActivity_ViewBinding implements Unbinder {


    /**
     * findRequiredViewAsType throws if an id is missing or the view has another type, so the
     * layout ids must match.
     */
    public CertificateActivity_ViewBinding(CertificateActivity target, View source) {

        target.mCertificateWebView = Utils.findRequiredViewAsType(source, R.id.certificateWebView, "field 'mCertificateWebView'", WebView.class);
        target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.certificateLayout, "field 'mCertificateLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveButton'", FloatingActionButton.class);
    }

    /**
     * Unbinding clears nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {}
}
