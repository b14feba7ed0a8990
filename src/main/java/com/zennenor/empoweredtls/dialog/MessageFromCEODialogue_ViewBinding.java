/*
 * Assigns the six view fields of MessageFromCEODialogue from ids in the source view; the typed
 * lookups throw an exception if an id is absent or the view has another class. unbind is empty and
 * clears nothing.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFromCEODialogue_ViewBinding implements Unbinder {
    public MessageFromCEODialogue_ViewBinding(MessageFromCEODialogue target, View source) {
        target.mMessageHeading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.messageHeading, "field 'mMessageHeading'", AppCompatTextView.class);
        target.mCeoProfileImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ceoProfileImage, "field 'mCeoProfileImage'", CircleImageView.class);
        target.mCeoMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ceoMessage, "field 'mCeoMessage'", WebView.class);
        target.mBtnClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'mBtnClose'", LinearLayout.class);
        // view1 and view2 use the untyped lookup, so any View class is accepted, though the id
        // must still exist.
        target.view1 = butterknife.internal.Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = butterknife.internal.Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    }

    @Override
    public void unbind() {}
}
