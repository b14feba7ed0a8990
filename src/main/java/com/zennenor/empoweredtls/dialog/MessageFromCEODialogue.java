/*
 * Declares the view fields of a message dialog, filled by MessageFromCEODialogue_ViewBinding; its
 * only constructor passes a null context to Dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFromCEODialogue extends Dialog {

    AppCompatTextView mMessageHeading;
    CircleImageView mCeoProfileImage;
    WebView mCeoMessage;
    LinearLayout mBtnClose;
    View view1;
    View view2;

    protected MessageFromCEODialogue() {
        super(null);
    }
}
