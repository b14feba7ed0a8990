/*
 * Shows release notes from a ModelVersionHistory in a full-screen dialog. It has an upgrade button
 * and, unless the update has priority 1, a dismiss button. Upgrade closes the dialog and, if a
 * usable link is present, opens the app link with an ACTION_VIEW intent.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.karnatak.R;

public class UpdateDialog extends Dialog {

    AppCompatTextView updateAvailable;
    AppCompatTextView releaseNote;
    AppCompatButton btnUpgrade;
    AppCompatButton btnDismiss;

    private ModelVersionHistory versionHistory;
    private Context context;

    public UpdateDialog(Context context, ModelVersionHistory versionHistory) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.versionHistory = versionHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ButterKnife.bind(this);

        // The note is parsed as HTML and made scrollable, since a long note may not fit the text
        // view.
        releaseNote.setText(Html.fromHtml(versionHistory.getReleaseNote()));
        releaseNote.setMovementMethod(new ScrollingMovementMethod());

        // Priority 1 removes the dismiss button and leaves upgrade as the only button; any other
        // value shows it, e.g. priority 2 keeps both buttons.
        btnDismiss.setVisibility(versionHistory.getPriorityLevel() == 1 ?
                View.GONE : View.VISIBLE);

        btnDismiss.setOnClickListener(view->{
            dismiss();
        });

        btnUpgrade.setOnClickListener(view->{
            dismiss();
            // A null, empty or one-character link starts nothing, so upgrade then only closes the
            // dialog.
            if (versionHistory != null
                    && versionHistory.getAppLink() != null
                    && versionHistory.getAppLink().length() > 1) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(versionHistory.getAppLink()));
                context.startActivity(i);
            }
        });

    }
}
