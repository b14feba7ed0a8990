package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.AddDreamRolePositionDialog;
import com.zennenor.empoweredtls.dialog.CareerViewPositionDialog;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * Bottom sheet offering two actions: adding a dream role and viewing positions. Each action opens
 * a full-screen dialog and then calls dismiss().
 */
public class CareerAdvancementBottomSheet extends BottomSheetDialogFragment {

    AppCompatTextView textAddDreamRole;
    AppCompatTextView textViewPosition;
    LinearLayout linearLayout;
    LinearLayout bootomSheet;

    private CareerViewPositionDialog positionDialog;
    private AddDreamRolePositionDialog addRoleDialog;
    View rootView;
    private List<ModelUserJobRoles> jobRoles;
    private DreamRoleAddedListener listener;

    /**
     * Used by the fragment manager when it restores the sheet, after a rotation for one. The sheet
     * then has no roles and no listener, so an added role goes unreported.
     */
    public CareerAdvancementBottomSheet() {
    }

    /**
     * jobRoles is handed unchanged to AddDreamRolePositionDialog. listener may be null; it is
     * checked before every call.
     */
    public CareerAdvancementBottomSheet(List<ModelUserJobRoles> jobRoles, DreamRoleAddedListener listener) {
        this.jobRoles = jobRoles;
        this.listener = listener;
    }

    private void setupClickListeners() {
        textAddDreamRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner callback forwards to this sheet's listener only when that listener is
                // non-null. A null listener means additions go unreported.
                addRoleDialog = new AddDreamRolePositionDialog(getContext(), jobRoles, new AddDreamRolePositionDialog.OnRoleAddedListener() {
                    @Override
                    public void onRoleAdded() {
                        if (listener != null) {
                            listener.onRoleAdded();
                        }
                    }
                });

                // The size and background are set on the window before show(). The dialog then
                // fills the screen, and the transparent background lets its own layout supply the
                // visible shape.
                addRoleDialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                addRoleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                addRoleDialog.show();
                // dismiss() runs right after the dialog is shown, so the sheet's handling ends once the
                // dialog is up.
                dismiss();
            }
        });

        textViewPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionDialog = new CareerViewPositionDialog(getContext());
                positionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                positionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                positionDialog.show();
                // Same order as the add-role action: size the window, make it transparent, show
                // it, then call dismiss().
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding has to finish before setupClickListeners(). The listeners are set on
        // textAddDreamRole and textViewPosition, which stay null until ButterKnife.bind fills
        // them.
        rootView = inflater.inflate(R.layout.carrer_advancement_more_options, container, false);
        ButterKnife.bind(CareerAdvancementBottomSheet.this, rootView);
        setupClickListeners();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token and api built here are local and used nowhere else. The only lasting effect is
        // logging if loginResponse is null or the Retrofit setup throws.
        try {
            String token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            APIInterface api = ApiClient.getGsonRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Callback fired after AddDreamRolePositionDialog reports that a role was added.
     */
    public interface DreamRoleAddedListener {
        void onRoleAdded();
    }
}
