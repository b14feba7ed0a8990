/*
 * Lists the topics of one interesting article, lets the user search them, and opens a topic's
 * description. onCreateView binds the views, sets the host's toolbar title, and builds the auth
 * header and Retrofit service from the login session. onActivityCreated reads the article id from
 * the arguments, loads every topic when online or shows a no-connection dialog, and wires the
 * search icon. Both loading paths enqueue a request, hide the progress bar on reply, and either
 * fill the RecyclerView with a new TopicsAdapter or show the empty-state text. A tapped topic
 * replaces this fragment in the host container with a description fragment and puts that swap on
 * the back stack.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.TopicsAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentArticleTopics extends Fragment {

    View rootView;

    ProgressBar mProgressBar;

    RecyclerView mArticleTopics;

    AppCompatEditText editSearchArticleTopic;

    AppCompatTextView txtNoArticleTopic;

    /**
     * Replaced with a new adapter on every successful load or search.
     */
    TopicsAdapter adapter;

    private APIInterface apiInterface;
    private String authToken;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int articleId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_article_topics, container, false);
        // Binding fills the four view fields; the host must be an InterestingArticleActivity, or
        // the title cast just after throws.
        ButterKnife.bind(this, rootView);
        ((InterestingArticleActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.article_names_title));
        try {
            // Header is the token type and access token joined by a space, e.g. type Bearer and
            // token abc give "Bearer abc"; with no login response the exception is logged and
            // apiInterface is never built.
            authToken = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bundle.getInt returns 0 when the "articleId" key is absent.
        Bundle d = getArguments();
        if (getArguments() != null) {
            articleId = d.getInt("articleId");
        }

        // Offline, no request is sent and the dialog is shown instead.
        if (NetworkUtils.isConnected(getActivity())) {
            loadArticleTopics(articleId);
        } else {
            showNoInternetDialog();
        }

        editSearchArticleTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event counts; the field must have a right-hand compound
                // drawable (index 2), since that drawable's bounds are read.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // touch landed on the search icon at the right end of the field
                    if (event.getRawX() >= (editSearchArticleTopic.getRight() - editSearchArticleTopic.getCompoundDrawables()[2].getBounds().width())) {
                        AppUtils.hideKeyboard(getActivity());
                        // Text is not trimmed, so "  " is sent as a search, while an empty field
                        // reloads the full list.
                        if (!(editSearchArticleTopic.getText()
                                .toString()
                                .equals(""))) {
                            searchArticleTopics(articleId,
                                    editSearchArticleTopic.getText().toString());
                        } else {
                            loadArticleTopics(articleId);
                        }
                        // Returning true consumes the tap on the icon; false leaves every other
                        // touch to the field's normal handling, such as cursor placement.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Search results replace the adapter's list, with the click listener of a full load.
     */
    private void searchArticleTopics(int articleId, String topic) {

        // The spinner stays visible until the reply or failure callback hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        Call<List<ModelInterestingArticleTopics>> searchArticleTopics = apiInterface.searchInterestingArticle(authToken, articleId, topic);
        searchArticleTopics.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // Only a 200 with a non-empty list fills the list; an empty 200, a 204 and
                        // any other code all show the empty-state text.
                        switch (response.code()) {
                            case 200:
                                if (response.body().size() > 0) {
                                    // No layout manager is set on this path, so the list uses
                                    // whichever one a full load set.
                                    adapter = new TopicsAdapter(response.body(), getActivity());
                                    mArticleTopics.setAdapter(adapter);
                                    adapter.setOnTopicClickListener(new TopicsAdapter.OnTopicClickListener() {
                                        @Override
                                        public void onTopicClick(ModelInterestingArticleTopics article, int position) {
                                            openArticleDescription(article.getArticle(), article.getArticleDescription());
                                        }
                                    });
                                    txtNoArticleTopic.setVisibility(View.GONE);
                                    mArticleTopics.setVisibility(View.VISIBLE);
                                } else {
                                    mArticleTopics.setVisibility(View.INVISIBLE);
                                    txtNoArticleTopic.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 204:
                                mArticleTopics.setVisibility(View.INVISIBLE);
                                txtNoArticleTopic.setVisibility(View.VISIBLE);
                                break;
                            default:
                                mArticleTopics.setVisibility(View.INVISIBLE);
                                txtNoArticleTopic.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a null body, is only logged; the progress bar was
                    // already hidden first.
                    DebugLog.logVerbose("FragmentArticleTopics", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                // On failure the list keeps whatever it showed before.
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("FragmentArticleTopics", "Failure--> " + t.toString());
            }
        });
    }

    private void loadArticleTopics(int articleId) {

        mProgressBar.setVisibility(View.VISIBLE);
        // Loads every topic of the article, with no search term.
        Call<List<ModelInterestingArticleTopics>> loadArticleTopics = apiInterface.getArticleTopics(authToken, articleId);
        loadArticleTopics.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // There is no status check, so an error reply's null body throws here, is
                        // caught below and leaves the list unchanged.
                        if (response.body().size() > 0) {
                            // A vertical, non-reversed layout manager is set on every non-empty
                            // load.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mArticleTopics.setLayoutManager(layoutManager);
                            adapter = new TopicsAdapter(response.body(), getActivity());
                            mArticleTopics.setAdapter(adapter);
                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);

                            if (adapter != null) {
                                adapter.setOnTopicClickListener(new TopicsAdapter.OnTopicClickListener() {
                                    @Override
                                    public void onTopicClick(ModelInterestingArticleTopics article, int position) {
                                        openArticleDescription(article.getArticle(), article.getArticleDescription());
                                    }
                                });
                            }
                        } else {
                            mArticleTopics.setVisibility(View.INVISIBLE);
                            txtNoArticleTopic.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Only logged; the progress bar was already hidden before the body was read.
                    DebugLog.logVerbose("FragmentArticleTopics", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("FragmentArticleTopics", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Swaps this fragment for a description fragment inside the host's interestingArticleFrag
     * container; because of the back stack entry, Back brings the topics list back.
     */
    private void openArticleDescription(String topic, String description) {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment articleDescription = new FragmentlArticleDescription();
        fragmentTransaction.replace(R.id.interestingArticleFrag, articleDescription);
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        bundle.putString("articleTopicName", topic);
        // The description is stored under the key "image"; the description fragment reads these
        // arguments.
        bundle.putString("image", description);
        // Arguments are attached before commit, so the new fragment has them when it is created.
        articleDescription.setArguments(bundle);
        fragmentTransaction.addToBackStack("INTERESTING_ARTICLE_TOPICS");
        // commit is asynchronous; the swap happens on a later pass of the main thread.
        fragmentTransaction.commit();

    }

    /**
     * Builds a one-button no-connection alert whose OK button closes the host activity.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), alertDialog);
        // Wrap-content size and a transparent window background let the dialog's own layout set
        // its size and look.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        // Cancelling by Back or an outside tap only closes the dialog and leaves the activity open
        // with an empty list.
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed before the activity finishes.
                customAlertDialog.dismiss();
                getActivity().finish();
            }
        });
        customAlertDialog.show();
    }
}
