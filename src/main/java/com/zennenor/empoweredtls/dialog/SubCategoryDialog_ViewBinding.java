/*
 * Assigns the four view fields of a SubCategoryDialog from a root view, throwing if an id is
 * missing or belongs to a view of another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class SubCategoryDialog_ViewBinding implements Unbinder {

    public SubCategoryDialog_ViewBinding(SubCategoryDialog subCategoryDialog, View view) {
        // The category title binds to the id textCategory and the list to recycleSubCategory, not
        // to ids matching the field names.
        subCategoryDialog.categoryName = Utils.findRequiredViewAsType(view, R.id.textCategory, "field 'categoryName'", AppCompatTextView.class);
        // Here btnClose is bound as an image view, while the QR dialogs bind btnClose as a
        // LinearLayout; the type argument must match this class's field.
        subCategoryDialog.btnClose = Utils.findRequiredViewAsType(view, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
        subCategoryDialog.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        subCategoryDialog.recyclerSubcategory = Utils.findRequiredViewAsType(view, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    }

    @Override
    public void unbind() {}
}
