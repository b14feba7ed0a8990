/*
 * Shows a dashboard that greets the user by time of day, shows the user's name, loads a
 * leaderboard from the server and opens other screens from four cards. onCreate prepares the API
 * service, the auth header and the decrypted role. Android then calls onCreateView, which inflates
 * and binds the views, and after it onActivityCreated, which uses that state to hide the catalogue
 * card, set the greeting, start the leaderboard request and attach the card listeners. The request
 * runs asynchronously, and only its callback updates the progress bar, the list and the
 * empty-state text.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.LeaderBoardAdapter;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.ActivityAlternativeLearningPath;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivityLearningPath;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHDFCDashboard extends Fragment {

    /**
     * These view fields are assigned by the binding class when onCreateView binds the inflated
     * layout, and are null before that.
     */
    AppCompatTextView textDayWishing;
    AppCompatTextView textUserName;
    RecyclerView recyclerLeaderboard;
    ProgressBar progressBar;
    AppCompatTextView textNoLeaderboardData;

    CardView cardLearningPath;
    CardView cardAlternativeLearning;
    CardView cardOpinionPoll;
    CardView cardCatalogue;

    APIInterface apiService;
    View rootView;
    /**
     * Stays empty if onCreate fails before it builds the header.
     */
    private String authToken = "";
    private String userRole;

    /**
     * Holds the whole response list, but only its first five entries go to the adapter.
     */
    private List<ModelLeaderBoard> leaderboardList;
    private LeaderBoardAdapter leaderboardAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_hdfc_dashboard, container, false);

        // Fills the view fields above from rootView, and must run before onActivityCreated touches
        // any of them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // userRole is set in onCreate. If decryption there threw, it stays null and the card
        // stays visible. Users with role AU or SOU, in any letter case, get no catalogue card.
        if("AU".equalsIgnoreCase(userRole) || "SOU".equalsIgnoreCase(userRole)){
            cardCatalogue.setVisibility(View.GONE);
        }

        // These run after the views are bound, so the text, list and cards already exist.
        updateGreeting();
        loadLeaderboard();
        setupCardClicks();
    }

    private void loadLeaderboard() {
        progressBar.setVisibility(View.VISIBLE);

        ModelLeaderBoardRequest requestObj = new ModelLeaderBoardRequest();
        // Asks the server for the top 10 ranks with an empty column name and house code, though
        // the screen shows at most 5 of them.
        requestObj.setRanks( 10 );
        requestObj.setConfiguredColumnName("");
        requestObj.setHouseCode("");

        // authToken, built in onCreate, is passed as the first argument.
        Call<List<ModelLeaderBoard>> call = apiService.getTopRanks( authToken, requestObj );

        // enqueue returns at once, and Retrofit on Android delivers the callbacks later on the
        // main thread by default, which is why they may touch views.
        call.enqueue( new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try
                {
                    // Retrofit gives a null body for a non-success HTTP status, so that case also
                    // shows the server error toast.
                    if(response.body() != null)
                    {
                        List<ModelLeaderBoard> tempList = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);

                        if(response.body().size() > 0)
                        {
                            textNoLeaderboardData.setVisibility( View.GONE );
                            recyclerLeaderboard.setVisibility( View.VISIBLE );
                            leaderboardList = response.body();
                            // For Top Up to 5 users
                            int i = 0;
                            // Copies at most five entries, because adding is allowed only while
                            // tempList holds 0 to 4. With 10 returned, entries 0 to 4 are kept;
                            // with 3 returned, the check on i stops the loop after all 3.
                            while (tempList.size() <= 4 && i < leaderboardList.size()){
                                tempList.add(leaderboardList.get(i));
                                i++;
                            }
                            // Each successful response sets a new layout manager and adapter,
                            // replacing any earlier ones.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerLeaderboard.setLayoutManager(layoutManager);
                            leaderboardAdapter = new LeaderBoardAdapter(getActivity(), tempList);
                            recyclerLeaderboard.setAdapter(leaderboardAdapter);
                        }
                        else
                        {
                            recyclerLeaderboard.setVisibility( View.GONE );
                            textNoLeaderboardData.setVisibility( View.VISIBLE );
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), getResources().getString( R.string.server_error), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility( View.GONE );
                        textNoLeaderboardData.setVisibility( View.VISIBLE );
                    }
                }
                catch (Exception e)
                {
                    // Any exception thrown while updating the views is only printed here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                try{
                    // Runs on network errors or when the response can't be converted, and leaves
                    // the views as the null-body branch does.
                    Toast.makeText(getActivity(), getResources().getString( R.string.server_error), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    recyclerLeaderboard.setVisibility( View.GONE );
                    textNoLeaderboardData.setVisibility( View.VISIBLE );
                } catch (Exception e){
                    DebugLog.logException(e);
                }
            }
        } );
    }

    private void setupCardClicks() {
        // Each card starts its own activity, and the catalogue listener is attached even when that
        // card was hidden.
        cardLearningPath.setOnClickListener(v -> {
          Intent intent = new Intent(getActivity(), ActivityLearningPath.class );
          startActivity(intent);
        });
        cardAlternativeLearning.setOnClickListener(v -> {
          openAlternativeLearning();
        });
        cardCatalogue.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityCategorization.class );
            startActivity(intent);
        });
        cardOpinionPoll.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
            startActivity(intent);
        });
    }

    private void openAlternativeLearning() {
        Intent intent = new Intent(getActivity(), ActivityAlternativeLearningPath.class);
        startActivity(intent);
    }

    /**
     * The hour comes from the device's default time zone and runs 0 to 23. For example, 9 gives
     * morning, 12 to 15 give noon and 16 to 23 give evening, so every hour matches exactly one
     * branch.
     */
    private void updateGreeting() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        // Morning Wishing
        if(hour >= 0 && hour < 12)
        {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_morning));
        }
        // Afternoon Wishing
        else if(hour >= 12 && hour < 16)
        {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_noon));
        }
        // Evening Wishing
        else if(hour >= 16 && hour < 24)
        {
            textDayWishing.setText(getResources().getString(R.string.wishing_good_eve));
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // All three steps share one try, so a failure stops the rest: if loginResponse is
            // null, neither the token nor the role is set.
            apiService = ApiClient.getGsonRetrofit().create( APIInterface.class );
            // The header value is the token type and the access token joined by one space.
            authToken = AppSession.loginResponse.getToken_type() +" "+AppSession.loginResponse.getAccess_token();
            userRole = EncryptionUtil.decrypt( AppSession.userDetails.getUserRole() );
        } catch (Exception e){
            DebugLog.logException(e);
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // The name is set again on each resume, so a change in the session shows when the user
        // returns; with no user details, the earlier text stays.
        if (AppSession.userDetails != null)
            textUserName.setText( AppSession.userDetails.getUserName() );
    }
}
