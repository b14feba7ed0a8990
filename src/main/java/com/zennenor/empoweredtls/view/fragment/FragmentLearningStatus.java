/*
 * Shows a user's course progress as a pie chart of in-progress, completed and not-started counts.
 * onCreateView reads the UserID and isProfile arguments, shows or hides the title and rank row,
 * and wires the details panel to open LearningStatusCourseListActivity for the same user.
 * onActivityCreated then checks the network: when connected, loadProgressGraph posts the user id
 * and hands the reply body to populateChart; when offline, a non-cancelable dialog offers only OK,
 * which closes the host activity. A failed or empty reply shows a load-failed toast and also
 * finishes the host activity.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.LearningStatusCourseListActivity;
import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearningStatus extends Fragment {

    ProgressBar mProgressBar;

    AppCompatTextView mNoData;

    AppCompatTextView rankvalText;

    AppCompatTextView pointsText;

    PieChart mUserProgressChart;

    RelativeLayout mShowDetails;

    LinearLayout myRankLayout;

    LinearLayout linearLayout;

    AppCompatTextView textNotStartedPercent;

    AppCompatTextView textInProgressPercent;

    AppCompatTextView textCompletedPercent;

    AppCompatTextView statTitle;

    View rootView;

    APIInterface apiInterface;
    /**
     * Set in onCreateView to the login's token type, a space and the access token.
     */
    String authToken;


    /**
     * Replaced in onCreateView by the UserID argument, which is null if that key is absent.
     */
    private String userId = "";
    /**
     * Taken from the isProfile argument; false when the key is absent.
     */
    private boolean profileMode = false;

    /**
     * Shows the counts of the user whose progress was requested.
     */
    private void populateChart(ModelUserProgress statsModel) {
        int inProgressData, completedData, notStartedData;

        // Hides the spinner first, so it is gone even when all counts are zero.
        mProgressBar.setVisibility(View.GONE);

        ArrayList<PieEntry> yValues = new ArrayList<>();

        // Each label is the raw count plus a word, e.g. a not-started count of 3 gives "3 Not
        // Started".
        String notStartedText = statsModel.getNotStartedCount() + " Not Started";
        String inProgressText = statsModel.getInprogressCount() + " In Progress";
        String completedText = statsModel.getCompletedCount() + " Completed";

        textNotStartedPercent.setText(notStartedText);
        textInProgressPercent.setText(inProgressText);
        textCompletedPercent.setText(completedText);

        List<Integer> colors = new ArrayList<>();

        // Only non-empty segments are added, each with its own color
        inProgressData = statsModel.getInprogressCount();

        // Entries and colors are added in the same order, so the i-th color paints the i-th slice;
        // e.g. counts 0 in progress, 4 completed and 2 not started give entries [4, 2] with colors
        // rgb(19,158,91) then rgb(216,66,39).
        if (inProgressData > 0) {
            yValues.add(new PieEntry(inProgressData));
            colors.add(Color.rgb(252, 181, 61));

        }

        completedData = statsModel.getCompletedCount();
        if (completedData > 0) {
            yValues.add(new PieEntry(completedData));
            colors.add(Color.rgb(19, 158, 91));
        }

        notStartedData = statsModel.getNotStartedCount();
        if (notStartedData > 0) {
            yValues.add(new PieEntry(notStartedData));
            colors.add(Color.rgb(216, 66, 39));
        }


        // The empty label is never seen, as the legend is disabled below.
        PieDataSet pieDataSet = new PieDataSet(yValues, "");

        PieData data =
                new PieData(pieDataSet);

        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(false);

        mUserProgressChart.setDescription(null);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);

        mUserProgressChart.setData(data);

        mUserProgressChart.getLegend().setEnabled(false);

        // Animates the slices in along the Y axis over 1000 ms.
        mUserProgressChart.animateY(1000);
        mUserProgressChart.setHoleColor(android.R.color.transparent);

        // isEmpty is true when the chart data holds no entries, i.e. when all three counts are
        // zero; the counts row then turns INVISIBLE, keeping its space, and the no-data text
        // appears.
        if (mUserProgressChart.isEmpty()) {
            linearLayout.setVisibility(View.INVISIBLE);
            mNoData.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the progress of the user with the given userId, such as a team member's.
     */
    private void loadProgressGraph(String userId) {

        ModelUserProgressRequest userProgressRequest = new ModelUserProgressRequest();
        userProgressRequest.setUserID(userId);
        Call<ModelUserProgress> call = apiInterface.getUserProgressByID(authToken, userProgressRequest);
        call.enqueue(new Callback<ModelUserProgress>() {

            @Override
            public void onFailure(@NonNull Call<ModelUserProgress> call, @NonNull Throwable t) {
                // Skips the toast and finish when the fragment is no longer attached to an
                // activity.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed),
                        Toast.LENGTH_SHORT).show();
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();

            }

            @Override
            public void onResponse(@NonNull Call<ModelUserProgress> call,
                                   @NonNull Response<ModelUserProgress> response) {
                try {
                    // Retrofit gives a null body for non-success status codes, so those take the
                    // toast-and-finish path too.
                    if (response.body() != null) {
                        populateChart(response.body());
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed),
                                Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                } catch (Exception e) {
                    // Any exception from populateChart ends the same way as a null body.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                    getActivity().finish();

                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_learning_status, container, false);
        ButterKnife.bind(this, rootView);

        apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);

        authToken = AppSession.loginResponse.getToken_type() + " " +
                AppSession.loginResponse.getAccess_token();

        // The fragment must be created with an arguments bundle; a null bundle throws here.
        Bundle extras = getArguments();

        userId = extras.getString("UserID");

        profileMode = extras.getBoolean("isProfile");

        // Title and rank row appear only in profile mode; otherwise GONE removes their space.
        if (profileMode) {
            statTitle.setVisibility(View.VISIBLE);
            myRankLayout.setVisibility(View.VISIBLE);
        } else {
            statTitle.setVisibility(View.GONE);
            myRankLayout.setVisibility(View.GONE);
        }

        // The details tap always passes fromTeam true, whichever mode is set.
        mShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LearningStatusCourseListActivity.class);
                intent.putExtra("UserID", userId);
                intent.putExtra("fromTeam", true);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is sent only when a connection is reported; otherwise the dialog below takes
        // its place.
        if (NetworkUtils.isConnected(getActivity())) {

            try {
                loadProgressGraph(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Configures an error-style dialog with only the positive button, labelled with the ok
            // string.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // Size and transparent background are set on the window before show, so the dialog
            // wraps its content without the default frame.
            alertDialog.getWindow().setLayout(WindowManager.
                    LayoutParams.WRAP_CONTENT, WindowManager.
                    LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps cannot close it, so OK is the only way out.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    // Dismisses the dialog before finishing, so it is not left on a finishing
                    // activity.
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });

            alertDialog.show();
        }

    }
}
