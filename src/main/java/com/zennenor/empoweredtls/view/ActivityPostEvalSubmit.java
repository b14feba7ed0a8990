/*
 * Shown after an evaluation is submitted. It reads the preview data and the "auditDoneInPresence"
 * string from the launching intent and offers two buttons. One passes both values unchanged to
 * ActivityEvaluationPreview; the other opens UjjivanDashboardActivity and closes this screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

public class ActivityPostEvalSubmit extends ActivityBase {

    AppCompatButton btnPreviewEval;
    AppCompatButton btnCloseEval;

    private ModelEvaluationPreview evaluationPreview;
    /**
     * Replaced by getStringExtra's result, which is null when the intent lacks the extra.
     */
    private String auditDoneInPresence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_eval_submit);
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled) {
            // disables screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // A failure while reading the extras is logged, and the buttons are still wired with
        // whatever values were set.
        try {
            Intent iFetched = getIntent();
            if (iFetched != null) {
                evaluationPreview = (ModelEvaluationPreview) iFetched.getSerializableExtra("previewData");
                auditDoneInPresence = iFetched.getStringExtra("auditDoneInPresence");
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        setupListeners();


    }

    /**
     * Needs ButterKnife.bind to have run first, because both buttons are bound fields.
     */
    private void setupListeners() {
        btnPreviewEval.setOnClickListener(v -> {
            Intent iPreview = new Intent(this, ActivityEvaluationPreview.class);
            iPreview.putExtra("previewData", evaluationPreview);
            iPreview.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(iPreview);
        });
        btnCloseEval.setOnClickListener(v -> {
            // Finishing after starting the dashboard removes this screen from the back stack.
            startActivity(new Intent(this, UjjivanDashboardActivity.class));
            finish();
        });
    }
}
