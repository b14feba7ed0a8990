/*
 * Shows the signed-in user's course progress as a pie chart of in-progress, completed and
 * not-started counts fetched from the server. On view creation it binds the views, builds the API
 * service and an auth header from the static login session. It then either starts an asynchronous
 * fetch or, with no network, shows a modal alert whose OK button returns to a dashboard. The fetch
 * callback either hands the body to the chart builder or shows a toast and swaps the container to
 * the dashboard chosen by AppConfig.limit. The progress bar stays visible and the chart hidden
 * until a body arrives.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppConfig;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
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

public class FragmentUserProgress extends Fragment {

    /**
     * Root of the inflated layout, kept so it can be returned and used as the binding source.
     */
    View rootView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    /**
     * Token type and access token joined by a space, so type X and token Y give "X Y". It is set
     * once in onCreateView and sent with the progress request.
     */
    private String authHeader;
    /**
     * Created in onCreateView before any fetch starts, and fetchUserProgress relies on it being
     * set.
     */
    private APIInterface apiService;


    public FragmentUserProgress() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.fragment_user_progress, viewGroup, false);
        // Fills mProgressBar and mPieChart from rootView, so this must follow the inflate and come
        // before either field is used.
        ButterKnife.bind(this, rootView);
        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // Loading state first: the spinner is shown and the chart hidden until populateChart
        // decides otherwise.
        mProgressBar.setVisibility(View.VISIBLE);
        mPieChart.setVisibility(View.GONE);
        // AppSession.loginResponse must already hold a login response here, because a null one
        // throws NullPointerException on this line.
        authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        if (NetworkUtils.isConnected(getActivity()))
            fetchUserProgress();
        else {
            // No connection: no fetch starts and the spinner stays visible behind a dialog that
            // offers only a positive button.
            final ModelAlertDialog alert = new ModelAlertDialog();
            alert.setSuccess(false);
            alert.setInfo(false);
            alert.setAlertTitle(getResources().getString(R.string.noConnection));
            alert.setAlertMsg(getResources().getString(R.string.noInternet));
            alert.setPositiveEnabled(true);
            alert.setNegativeEnabled(false);
            alert.setNeutralEnabled(false);
            alert.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), alert);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither a back press nor an outside touch closes the dialog, so OK is the only way
            // out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    // Go back to the dashboard of the configured design
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // An AppConfig.limit of 2 picks FragmentDashboardDesign2 with back-stack name
                    // DASHBOARD_2. Any other value picks FragmentHomePage with HOME, and the same
                    // choice repeats in every fallback below.
                    transaction.replace(R.id.container, AppConfig.limit == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    transaction.addToBackStack(AppConfig.limit == 2 ? "DASHBOARD_2" : "HOME");
                    transaction.commit();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        return rootView;
    }

    /**
     * enqueue runs the request off the main thread, and Retrofit on Android delivers both
     * callbacks on the main thread, so views can be touched inside them.
     */
    private void fetchUserProgress() {
        Call<ModelUserProgress> call = apiService.getUserProgress(authHeader);
        call.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                try {
                    // A null body also covers non-2xx responses, since Retrofit leaves body null
                    // for those. Both cases fall back to the dashboard.
                    if (response.body() != null)
                        populateChart(response.body());
                    else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, AppConfig.limit == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        if (AppConfig.limit == 2)
                            transaction.addToBackStack("DASHBOARD_2");
                        else
                            transaction.addToBackStack("HOME");
                        transaction.commit();
                    }
                } catch (Exception e) {
                    // Any exception while building the chart takes the same toast-and-dashboard
                    // path as a null body.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, AppConfig.limit == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (AppConfig.limit == 2)
                        transaction.addToBackStack("DASHBOARD_2");
                    else
                        transaction.addToBackStack("HOME");
                    transaction.commit();
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                // Wrapped so that an exception here, such as getActivity() returning null after
                // the fragment is detached, is logged instead of escaping the callback.
                try {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, AppConfig.limit == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());

                    if (AppConfig.limit == 2)
                        transaction.addToBackStack("DASHBOARD_2");
                    else
                        transaction.addToBackStack("HOME");
                    transaction.commit();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Adds one slice per nonzero count, in the order in progress, completed, not started, each
     * with its own colour. A zero count gets neither an entry nor a colour, so the two lists stay
     * aligned index by index. For counts 3, 5 and 0, the chart gets two slices: 3 in yellow and 5
     * in green.
     */
    private void populateChart(ModelUserProgress response) {
        mProgressBar.setVisibility(View.GONE);
        ArrayList<PieEntry> value = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        if (response.getInprogressCount() > 0) {
            value.add(new PieEntry(response.getInprogressCount()));
            color.add(Color.rgb(255, 206, 69));
        }

        if (response.getCompletedCount() > 0) {
            value.add(new PieEntry(response.getCompletedCount()));
            color.add(Color.rgb(19, 158, 91));
        }
        if (response.getNotStartedCount() > 0) {
            value.add(new PieEntry(response.getNotStartedCount()));
            color.add(Color.rgb(221, 79, 67));
        }


        // The label is empty and the legend is switched off below, so slices carry only their
        // value text.
        PieDataSet dataSet = new PieDataSet(value, "");
        PieData data = new PieData(dataSet);
        dataSet.setColors(color);

        mPieChart.setDescription(null);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        // Animates the slices in along the Y axis over 1000 milliseconds.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(android.R.color.transparent);
        // If all three counts are zero, no entries are added and the chart counts as empty, so it
        // stays hidden while the spinner is already gone.
        if (!mPieChart.isEmpty())
            mPieChart.setVisibility(View.VISIBLE);
        else
            mPieChart.setVisibility(View.GONE);
    }
}
