/*
 * Lists the user's reward points. onCreateView builds the API service and authorization header and
 * starts loadRewardCount straight away. When the count arrives, connectivity is checked: the count
 * goes on to loadRewardPoints, or a dialog appears whose only button finishes the activity.
 * loadRewardPoints fills rewardList and attaches a new RewardListAdapter and divider to the
 * RecyclerView. The progress bar is hidden only by the points callbacks or by a failed count
 * request.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.RewardListAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentRewardPoints extends Fragment {
    RecyclerView recyclerview;
    ProgressBar progressBar;
    View rootView;
    RewardListAdapter adapter;
    /**
     * This is the backing list handed to the adapter, refilled in place on each successful load.
     */
    private ArrayList<ModelRewardList> rewardList = new ArrayList<ModelRewardList>();
    APIInterface apiService;
    String authHeader;
    /**
     * Holds the last count from the server, which is passed as the last argument of the points
     * request.
     */
    int totalPoints = 0;

    /**
     * This is the first of two chained requests: the points list is requested only after the count
     * comes back.
     */
    private void loadRewardCount()
    {
        apiService.getRewardCount(authHeader).enqueue(new retrofit2.Callback<Integer>() {
            @Override
            public void onResponse(retrofit2.Call<Integer> call, retrofit2.Response<Integer> response) {
                try
                {
                    // Only a 200 reply with a body goes on. Any other reply changes nothing on
                    // screen and leaves the spinner visible.
                    if (response.body() != null&&response.code() == 200)
                    {
                        totalPoints = response.body();
                        // Connectivity is checked between the two requests, so if the network
                        // drops after the count arrives, the dialog is shown instead of a second
                        // request.
                        if(NetworkUtils.isConnected(getActivity()))
                        {
                            loadRewardPoints(totalPoints);
                        }else{
                            showNoConnectionDialog();
                        }
                    }
                } catch (Exception e)
                {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
     * No Connection Dialog
     */
    private void showNoConnectionDialog() {
        // Only the positive button is enabled, and neither back nor an outside touch cancels the
        // dialog. Its OK press, which dismisses the dialog and finishes the activity, is the only
        // way out.
        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(false);
        dialogModel.setInfo(false);
        dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
        dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(false);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customDialog = new CustomAlertDialog(getActivity(), dialogModel);
        // Wrap-content sizing and a transparent window background leave only the dialog's content
        // visible, without the default window backdrop.
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
                getActivity().finish();
            }
        });
        customDialog.show();
    }


    /**
     * Requests the points list with 1 and the count as the second and third arguments. The reply
     * replaces what the list shows.
     */
    private void loadRewardPoints(int totalPoints)
    {
        ModelRewardList rewardList1 = new ModelRewardList();
        apiService.getRewardPoints(authHeader,1,totalPoints).enqueue(new retrofit2.Callback<List<ModelRewardList>>() {
            @Override
            public void onResponse(retrofit2.Call<List<ModelRewardList>> call, retrofit2.Response<List<ModelRewardList>> response)
            {
                // The spinner is hidden first, so every outcome below, including the exception
                // path, ends without it.
                progressBar.setVisibility(View.GONE);
                try
                {
                    LinearLayoutManager layoutManagerCat = new LinearLayoutManager(getContext(),
                            RecyclerView.VERTICAL, false);
                    if (response != null)
                    {
                        // A 200 reply with at least one item rebuilds the list: a fresh layout
                        // manager and adapter are set, and a divider drawn from R.drawable.divider
                        // is added. Orientation 0 is DividerItemDecoration.HORIZONTAL.
                        if (response.code() == 200&& response.body().size()>0)
                        {
                            // rewardList is cleared before the new items are added.
                            rewardList.clear();
                            rewardList.addAll(response.body());
                            recyclerview.setLayoutManager(layoutManagerCat);
                            adapter = new RewardListAdapter(getContext(), rewardList);
                            DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), 0);
                            itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                            recyclerview.setAdapter(adapter);
                            recyclerview.addItemDecoration(itemDecorator);
                        }
                        else
                        {
                            // Retrofit gives a null body for non-2xx replies, so size() throws
                            // here, and the catch shows the failure toast and finishes the
                            // activity. An empty 200 list only shows a toast and keeps the screen.
                            if(response.body().size()==0)
                            {
                                Toast.makeText(getActivity(), "No data to Display", Toast.LENGTH_SHORT).show();
                                return;
                            }else{
                                Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                                return;
                            }

                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelRewardList>> call, Throwable throwable) {
                // Failures are logged, the spinner is hidden and a toast is shown.
                DebugLog.logVerbose("FragmentRewardPoints", "Exception"+ throwable.toString());
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_reward_pointlist, container, false);
        ButterKnife.bind(this, rootView);
        // Errors while building the service or header are only logged, and loadRewardCount still
        // runs.
        try
        {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        }catch (Exception e)
        {
            DebugLog.logVerbose("FragmentRewardPoints", "Exception"+ e.toString());
        }
        // Loading starts here, so each recreation of the view sends a new count request.
        loadRewardCount();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
