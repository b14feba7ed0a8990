package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a description text and an OK button only.
 */
public class CourseDescriptionDialog extends Dialog {

    AppCompatTextView textCourseDescription;

    AppCompatButton actionOK;
    protected CourseDescriptionDialog(Context context) {
        super(context);
    }
}
