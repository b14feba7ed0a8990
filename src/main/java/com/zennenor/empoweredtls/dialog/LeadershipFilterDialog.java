/*
 * Lets a LeaderBoardActivity user choose one subject from a given list and a leader count, then
 * hands both to a registered listener. onCreate inflates the layout, binds the views, fills the
 * spinner through SubjectAdapter and wires the five buttons. The count lives in currentRank, which
 * the +, - and Reset handlers change and write into editRankValue, while Go reads the field's text
 * instead. setListener must be called before Go is tapped for the choice to reach anyone, and Go
 * dismisses the dialog either way.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

/*
 *  Lets the user pick a subject and how many leaders to show on the leaderboard.
 *  The count moves in steps of 5, up to 50, and is handed to the listener on Go.
 * */
public class LeadershipFilterDialog extends Dialog {
    AppCompatImageView mDialogClose;
    Spinner leaderFilterAttributeSpinner;
    Button btnIncrementRank;
    Button btnDecrementRank;
    AppCompatEditText editRankValue;
    Button btnReset;
    Button btnGo;
    private List<ModelMasterSubjects> subjects = new ArrayList<>();
    /**
     * Starting count shown in editRankValue; resetFilters restores this same value of 10.
     */
    private int currentRank = 10;
    LeaderBoardActivity activity;
    private OnSubjectSelectedListener listener;

    public LeadershipFilterDialog(Context context, List<ModelMasterSubjects> subjects) {
        super(context);
        // The cast throws ClassCastException unless the dialog is built from a
        // LeaderBoardActivity, and that activity is also the adapter's context.
        activity = (LeaderBoardActivity) context;
        this.subjects = subjects;
    }


    public void setListener(OnSubjectSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leadership_dialog);
        // Binding has to follow setContentView so the required views exist; until then every view
        // field is null.
        ButterKnife.bind(this);
        createApiService();
        // The adapter shares the list passed to the constructor, so spinner positions map straight
        // onto subjects.get(index) in the Go handler.
        SubjectAdapter adapter = new SubjectAdapter(activity, subjects);
        leaderFilterAttributeSpinner.setAdapter(adapter);
        bindClickListeners();
    }

    private void createApiService() {
        APIInterface apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Needs AppSession.loginResponse to be set before the dialog is created; the token is the
        // type and access token joined by one space.
        String token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
    }

    /*
    *   Lowers the count by 5 while it is above 5 and enables the + button again.
    * */
    private void decrementRank(EditText editText) {
        // From 10 one tap gives 5 and later taps do nothing; the - button itself is never
        // disabled.
        if (currentRank > 5) {
            currentRank -= 5;
            editText.setText(currentRank + "");
            btnIncrementRank.setEnabled(true);
        }
    }

    /*
    *   OnClick of Reset, the spinner and the count go back to their default values.
    * */
    private void resetFilters() {
        leaderFilterAttributeSpinner.setSelection(0);
        // The + button's enabled state is left alone here; only decrementRank turns it back on.
        currentRank = 10;
        editRankValue.setText(currentRank + "");
    }

    /*
    *   Raises the count by 5 OnClick Of +; at 50 the + button is disabled instead.
    * */
    private void incrementRank(EditText editText) {
        // From 45 a tap gives 50; only the next tap, finding 50, disables the button, so the count
        // never goes past 50 through this method.
        if (currentRank == 50) {
            btnIncrementRank.setEnabled(false);
        } else {
            currentRank += 5;
            editText.setText(currentRank + "");
        }
    }

    private void bindClickListeners() {
        btnIncrementRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementRank(editRankValue);
            }
        });
        btnDecrementRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrementRank(editRankValue);
            }
        });
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the displayed text, not currentRank, so a value typed into the field is
                // what is sent; non-numeric or empty text falls back to currentRank, and the
                // value is kept within 5 to 50.
                int selectedRanks;
                try {
                    selectedRanks = Integer.parseInt(editRankValue.getText().toString());
                } catch (NumberFormatException e) {
                    selectedRanks = currentRank;
                }
                // Examples: "70" becomes 50, "0" becomes 5, and "abc" falls back to currentRank.
                selectedRanks = Math.max(5, Math.min(50, selectedRanks));
                // The spinner position indexes the shared subjects list, so the list needs at
                // least one entry.
                int index = leaderFilterAttributeSpinner.getSelectedItemPosition();
                String subject = subjects.get(index).getName();
                if (listener != null) {
                    listener.onSubjectSelected(subjects.get(index), selectedRanks);
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the selected subject object and the count, already clamped to 5 through 50.
     */
    public interface OnSubjectSelectedListener {
        void onSubjectSelected(ModelMasterSubjects subject, int leaders);
    }

    /**
     * Adapts the subject list to the spinner, showing each subject's name; item ids are the list
     * positions.
     */
    public class SubjectAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<ModelMasterSubjects> subjects;

        public SubjectAdapter(Context context, List<ModelMasterSubjects> subjects) {
            this.subjects = subjects;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public Object getItem(int i) {
            return subjects.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates the platform one-line layout
            // only when it is null.
            if (view == null) {
                view = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }
            ModelMasterSubjects subject = subjects.get(i);
            // The cast needs the inflated root to be an AppCompatTextView; the name is set on
            // every call because a recycled row still shows an earlier subject.
            AppCompatTextView textView = (AppCompatTextView) view;
            textView.setText(subject.getName());
            return view;
        }
    }
}
