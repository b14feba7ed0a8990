/*
 * Shows interesting articles as a grid inside InterestingArticleActivity and opens an article's
 * topics when one is tapped. onCreateView binds the views, sets the activity title and builds the
 * auth header and API. It then either loads articles or, when offline, shows a dialog whose OK
 * button closes the activity. The response fills a GridLayoutManager whose column count comes from
 * the screen width. A tap replaces the interestingArticleFrag container with
 * FragmentArticleTopics, passing the article id and adding the change to the back stack.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ArticleAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInterestingArticle extends Fragment {

    ProgressBar mProgressBar;
    AppCompatTextView mNOInterestingArticle;
    RecyclerView mRecycleInterestingArticle;

    private APIInterface apiService;
    private String authToken;
    ArticleAdapter articleAdapter;

    View rootView;

    /**
     * The progress bar stays visible until either callback hides it.
     */
    private void loadArticles() {
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.getInterestingArticleList(authToken).enqueue(new Callback<List<ModelInterestingArticle>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticle>> call, final Response<List<ModelInterestingArticle>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // A non-empty body fills the grid; an empty body shows the no-article text
                        // instead.
                        if (response.body().size() > 0) {
                            // The column count is taken once, when the response arrives, from the
                            // current screen width.
                            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), calculateSpanCount(getActivity()), GridLayoutManager.VERTICAL, false);
                            mRecycleInterestingArticle.setLayoutManager(layoutManager);
                            articleAdapter = new ArticleAdapter(response.body(), getActivity());
                            mRecycleInterestingArticle.setAdapter(articleAdapter);
                            if (articleAdapter != null) {
                                articleAdapter.setListener(new ArticleAdapter.ArticleClickListener() {
                                    @Override
                                    public void onArticleClicked(ModelInterestingArticle article, int position) {
                                        // The article is read from the response body by position,
                                        // not from the article argument the adapter passes in.
                                        ModelInterestingArticle selectedArticle = response.body().get(position);
                                        openArticleTopics(selectedArticle.getId());
                                    }
                                });
                            }
                        } else {
                            mNOInterestingArticle.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logVerbose("FragmentInterestingArticle", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticle>> call, Throwable t) {
                // A failure only hides the progress bar; no message or empty text is shown.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Offers only an OK button, which dismisses the dialog and finishes the host activity. Closing
     * it with back or an outside touch keeps the activity open.
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Fits columns 180 dp wide across the screen, truncating toward zero. For example, 1080 px at
     * density 3.0 is 360 dp, giving 2 columns; 1600 px at density 2.0 is 800 dp, giving 4.
     */
    public static int calculateSpanCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        float columnWidthDp = 180f;
        int spanCount = (int) (screenWidthDp / columnWidthDp);
        return spanCount;
    }

    /**
     * Swaps in the topics fragment with the article id as its "articleId" argument. Saving under
     * "INTERESTING_ARTICLE" on the back stack lets back return to this grid.
     */
    private void openArticleTopics(int articleId) {
        Bundle bundle;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentArticleTopics articleTopics = new FragmentArticleTopics();
        transaction.replace(R.id.interestingArticleFrag, articleTopics);
        transaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        articleTopics.setArguments(bundle);
        transaction.addToBackStack("INTERESTING_ARTICLE");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_categories, container, false);
        ButterKnife.bind(this, rootView);
        ((InterestingArticleActivity) getActivity()).setArticleTitle(getResources().getString(R.string.interesting_article));
        try {
            // If the session has no login response, the exception is logged and apiService stays
            // null before loadArticles runs.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);

        } catch (Exception e) {
            DebugLog.logException(e);
        }
        if (NetworkUtils.isConnected(getActivity())) {
            loadArticles();
        } else {
            showNoConnectionDialog();
        }
        return rootView;
    }
}
