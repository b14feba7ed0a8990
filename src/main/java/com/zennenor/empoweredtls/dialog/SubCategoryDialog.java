/*
 * Declares four package-private view fields that SubCategoryDialog_ViewBinding fills. The
 * constructor passes a null context to Dialog, and the class sets no content view itself.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public class SubCategoryDialog extends Dialog {

    AppCompatTextView categoryName;

    AppCompatImageView btnClose;

    ProgressBar progressBar;

    RecyclerView recyclerSubcategory;

    protected SubCategoryDialog() {
        super(null);
    }
}
