package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a description text and an OK button only; the constructor passes a null context to Dialog.
 */
public class CourseDescriptionDialog extends Dialog {

    AppCompatTextView textCourseDescription;

    AppCompatButton actionOK;
    protected CourseDescriptionDialog() {
        super(null);
    }
}
