/*
 * Declares package-visible view fields that TopicsListDialog_ViewBinding fills; the class sets no
 * layout, listeners or content of its own.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.chip.ChipGroup;

public class TopicsListDialog extends Dialog {
    ChipGroup chipGroup;
    ProgressBar progressBar;
    LinearLayout btnClose;
    AppCompatTextView textModuleName,textNoTopicsForNow;

    protected TopicsListDialog() {
        super(null);
    }
}
