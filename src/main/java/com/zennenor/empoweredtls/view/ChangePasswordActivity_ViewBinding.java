/*
 * Assigns the four view fields of ChangePasswordActivity from the inflated layout by id.
 * findRequiredViewAsType fails, naming the field, when an id is missing or the view has another
 * type. unbind does nothing, so the fields keep their views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * The target's fields are package-private, which lets this class in the same package write
     * them directly.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
    }
}
