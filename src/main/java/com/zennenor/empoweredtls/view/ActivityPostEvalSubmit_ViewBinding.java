/*
 * Binds the preview and close buttons of ActivityPostEvalSubmit by layout id. A missing or
 * mistyped view throws, and unbind releases nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityPostEvalSubmit_ViewBinding implements Unbinder {
    public ActivityPostEvalSubmit_ViewBinding(ActivityPostEvalSubmit target, View source) {
        target.btnPreviewEval = Utils.findRequiredViewAsType(source, R.id.button_preview_eval, "field 'btnPreviewEval'", AppCompatButton.class);
        target.btnCloseEval = Utils.findRequiredViewAsType(source, R.id.button_close_eval, "field 'btnCloseEval'", AppCompatButton.class);
    }

    @Override
    public void unbind() {}
}
