/*
 * Shows the list of opinion polls fetched from the server, or a no-polls message, and opens a
 * poll's detail screen when one is tapped. onCreateView inflates the layout, binds the views, and
 * builds the API client and the authorization header from the session. If the device is online it
 * then calls loadPolls; if not, it shows a blocking dialog whose OK button swaps in the dashboard
 * or home fragment. loadPolls runs the request asynchronously, and its callback hides the progress
 * bar in every outcome. It then either sets up the RecyclerView with a divider and adapter or
 * reveals the empty text, and the adapter's click listener passes the chosen poll and its
 * completion flag to FragmentOpinionPoll in a Bundle.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OpinionPollAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppConfig;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPollList extends Fragment{

    /**
     * These three views are assigned by FragmentPollList_ViewBinding during ButterKnife.bind, so
     * they are null until onCreateView has bound them.
     */
    ProgressBar mProgressBar;

    AppCompatTextView mNoPolls;

    RecyclerView mRecyclerPollList;

    View rootView;
    private APIInterface apiInterface;
    /**
     * Built once in onCreateView and passed to the request; loadPolls relies on it being set
     * first.
     */
    private String authHeader;
    private List<ModelOpinionPoll> polls;
    private OpinionPollAdapter adapter;
    /**
     * Created on each successful non-empty load and attached to the RecyclerView.
     */
    private DividerItemDecoration itemDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_poll_list, container, false);
        // Must run before loadPolls, because its callback touches the bound views.
        ButterKnife.bind(this, rootView);
        apiInterface = ApiClient.getPlainRetrofit().create(APIInterface.class);
        // With token type Bearer and access token abc this gives "Bearer abc";
        // AppSession.loginResponse must already be set or this line throws.
        authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        // When offline no request is made, so the progress bar stays as inflated and the user
        // leaves through the dialog instead.
        if(NetworkUtils.isConnected(getContext())){

            loadPolls();

        }else{
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(),modelAlertDialog);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height, so the dialog window
            // sizes to its content.
            customAlertDialog.getWindow().setLayout(-2, -2);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither the back key nor an outside tap closes the dialog, so the OK button is the
            // only way to dismiss it.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    // When AppConfig.limit equals 2 the container gets FragmentDashboardDesign2
                    // under back-stack name DASHBOARD_2; any other value gives FragmentHomePage
                    // under HOME.
                    ft.replace(R.id.container, (AppConfig.limit==2?new FragmentDashboardDesign2():new FragmentHomePage()));
                    ft.addToBackStack((AppConfig.limit==2? "DASHBOARD_2" : "HOME"));
                    ft.commit();
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
        return rootView;
    }

    private void loadPolls() {

        // Enqueued rather than executed, so the callbacks run later on Android's main thread,
        // where the views may be changed.
        Call<List<ModelOpinionPoll>> call = apiInterface.getAllPolls(authHeader);
        call.enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onResponse(Call<List<ModelOpinionPoll>> call, Response<List<ModelOpinionPoll>> response) {

                // Hidden before any check so it disappears whatever the response holds.
                mProgressBar.setVisibility(View.GONE);

                // Retrofit gives a null body for non-2xx responses, so server errors and missing
                // payloads both end in the no-polls text.
                if(response.body()!=null){

                    polls = response.body();

                    if(!polls.isEmpty()){

                        polls = response.body();

                        // The response can arrive after the fragment has detached; getContext() is
                        // then null and building the divider would fail, so the list is left
                        // unbuilt.
                        if (getContext() == null) {
                            return;
                        }

                        itemDecoration = new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        adapter = new OpinionPollAdapter(getActivity(),response.body());
                        mRecyclerPollList.setLayoutManager(layoutManager);
                        mRecyclerPollList.addItemDecoration(itemDecoration);
                        mRecyclerPollList.setAdapter(adapter);

                        if (adapter != null) {
                            adapter.setListener(new OpinionPollAdapter.PollClickListener() {
                                @Override
                                public void onPollClick(ModelOpinionPoll modelOpinionPoll, int position) {
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    FragmentOpinionPoll fragmentOpinionPoll = new FragmentOpinionPoll();
                                    Bundle bundle = new Bundle();
                                    // The null check comes first because equalsIgnoreCase is
                                    // called on the status; "Completed" or "COMPLETED" give true,
                                    // while null or "pending" give false.
                                    if(modelOpinionPoll.getCompletionStatus()!=null && modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("completed")){
                                        bundle.putBoolean("isCompleted", true);
                                    }else{
                                        bundle.putBoolean("isCompleted", false);
                                    }

                                    // The poll is Parcelable, so it travels in the fragment
                                    // arguments and survives FragmentOpinionPoll being recreated.
                                    bundle.putParcelable("modelOpinionPoll",modelOpinionPoll);
                                    fragmentOpinionPoll.setArguments(bundle);
                                    ft.replace(R.id.container, fragmentOpinionPoll);
                                    // Pressing back returns from the poll to this list.
                                    ft.addToBackStack("OPINION_POLL");
                                    ft.commit();
                                }
                            });
                        }
                    }else{
                        mNoPolls.setVisibility(View.VISIBLE);
                    }
                }else{
                    mNoPolls.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelOpinionPoll>> call, Throwable t) {

                // A network or parsing failure looks the same to the user as an empty list.
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }
        });
    }
}
