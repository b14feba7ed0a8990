/*
 * Shows an alert whose colour, icon, title, message and up to two buttons come from a
 * ModelAlertDialog. The model is read once, in onCreate, which runs when the dialog is first
 * shown. bindContent sets the views, and bindButtonListeners wires only the enabled buttons to the
 * listener fields. Clicks never dismiss the dialog by themselves, so each listener must call
 * dismiss.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.karnatak.R;

public class CustomAlertDialog extends Dialog {

    LinearLayout titleLayout;

    AppCompatImageView statusImage;

    AppCompatTextView dialogTitle;

    AppCompatTextView dialogMsg;

    AppCompatButton btnNegative;

    AppCompatButton btnPositive;

    private Context context;
    private ModelAlertDialog alertModel;
    private PositiveListener positiveListener;
    private NegativeListener negativeListener;

    /**
     * The model is kept by reference and read only in onCreate, so changes made to it before the
     * first show still take effect.
     */
    public CustomAlertDialog(Context context, ModelAlertDialog alertModel) {
        super(context);
        this.context = context;
        this.alertModel = alertModel;
    }

    /**
     * The argument is ignored and false is always passed on, so the back button cannot cancel this
     * dialog.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }

    /**
     * Likewise, taps outside the dialog never cancel it, whatever is passed.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }

    /**
     * Listeners can be set before or after show, because the click handlers read these fields at
     * click time; a null listener makes the button do nothing.
     */
    public void setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Colour and icon follow this rule: success with info gives the info style, success alone
     * gives the success style, and failure gives the failure style whatever isInfo returns.
     */
    private void bindContent() {
        // Status of alert
        if (alertModel.isSuccess()) {
            // Status of message
            if (alertModel.isInfo()) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorInfoDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_info));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSuccessDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_success));
            }
        } else {
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorFailureDialog));
            statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_failure));
        }

        // Title
        if (alertModel.getAlertTitle() != null && !TextUtils.isEmpty(alertModel.getAlertTitle())) {
            dialogTitle.setText(alertModel.getAlertTitle());
            dialogTitle.setVisibility(View.VISIBLE);
        } else {
            // A null or empty title hides the view, since TextUtils.isEmpty is already true for
            // null.
            dialogTitle.setVisibility(View.GONE);
        }

        // Message
        dialogMsg.setText(alertModel.getAlertMsg());

        // Positive Button
        if (alertModel.isPositiveEnabled()) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(alertModel.getTextPositiveBtn());
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        // Negative Button
        if (alertModel.isNegativeEnabled()) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(alertModel.getTextNegativeBtn());
        } else {
            btnNegative.setVisibility(View.GONE);
        }
    }

    private void bindButtonListeners() {
        /**
         * OnClick of Positive button
         */
        if (alertModel.isPositiveEnabled()) {
            // A disabled button is hidden and also gets no click handler.
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null)
                        positiveListener.onPositiveClick();
                }
            });
        }
        /**
         * OnClick of Negative button
         */
        if (alertModel.isNegativeEnabled()) {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null)
                        negativeListener.onNegativeClick();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);

        // Binding must follow setContentView, and both bind steps need the views it fills.
        ButterKnife.bind(this);
        bindContent();
        bindButtonListeners();
    }

    public interface PositiveListener {
        void onPositiveClick();
    }

    public interface NegativeListener {
        void onNegativeClick();
    }
}
