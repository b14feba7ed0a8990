/*
 * Fills NewPasswordActivity's two password fields from the layout when ButterKnife.bind runs. A
 * missing id or a wrong view type throws an exception naming the field, and unbind does nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
    public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", AppCompatEditText.class);
        target.reTypePassword = Utils.findRequiredViewAsType(source, R.id.reTypePassword, "field 'reTypePassword'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {

    }
}
