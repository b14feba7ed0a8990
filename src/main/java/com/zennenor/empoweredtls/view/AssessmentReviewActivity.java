/*
 * Steps through a finished assessment one question at a time, showing each question's text and its
 * options coloured by correctness and by the user's choice. onCreate reads identifiers and flags
 * from the intent and, when online, fetchReviewQuestions requests the rows, one per option, and
 * groups them by question id before calling showQuestion. showQuestion renders the question at
 * currentIndex and sets isFirstQuestion and isLastQuestion, which the previous and next listeners
 * check before moving currentIndex. OptionAdapter lists the current question's options from the
 * shared questionGroups map.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentReviewActivity extends ActivityBase {
    private APIInterface apiService;
    private String authToken;
    String courseId,moduleId,assessmentConfigurationId;
    boolean isPreAssessment,isContentAssessment,isAdaptive;

    AppCompatTextView mQuestionNumber;
    AppCompatTextView mQuestionText;
    ListView mListOptions;
    AppCompatImageView mButtonPrev;
    AppCompatImageView mButtonNext;
    AppCompatButton mButtonCloseReview;
    ProgressBar mProgressBar;

    /**
     * Flat server response with one row per option; each row also carries its question's id and
     * text.
     */
    List<ModelAssessmentReview> reviewQuestions;
    /**
     * Maps a question id to that question's option rows, in response order.
     */
    HashMap<Integer, ArrayList<ModelAssessmentReview>> questionGroups = new HashMap<>();
    /**
     * Maps a zero-based display position to a question id, in order of first appearance; together
     * with questionGroups it turns currentIndex into a question.
     */
    HashMap<Integer, Integer> questionIds = new HashMap<>();

    /**
     * Set by showQuestion and checked by the previous and next listeners, which keeps currentIndex
     * between 0 and the last position.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    private int currentIndex = 0;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_review);

        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        // Defaults match AssessmentResultActivity's: "0" for identifiers and false for flags. Here
        // the adaptive flag is read under "isAdaptive".
        courseId = getIntent().getExtras().containsKey("courseID")? getIntent().getExtras().getString("courseID"):"0";
        moduleId = getIntent().getExtras().containsKey("ModuleID")? getIntent().getExtras().getString("ModuleID"):"0";
        assessmentConfigurationId = getIntent().getExtras().containsKey("assessmentConfigurationID")? getIntent().getExtras().getString("assessmentConfigurationID"):"0";
        isPreAssessment = getIntent().getExtras().containsKey("IsPreAssessment")? getIntent().getExtras().getBoolean("IsPreAssessment"):false;
        isContentAssessment = getIntent().getExtras().containsKey("IsContentAssessment")? getIntent().getExtras().getBoolean("IsContentAssessment"):false;
        isAdaptive = getIntent().getExtras().containsKey("isAdaptive")? getIntent().getExtras().getBoolean("isAdaptive"):false;

        // Offline, no request is made. Confirming the dialog leaves for this activity's parent
        // through navigateUpFromSameTask, while cancelling it leaves an empty screen.
        if (NetworkUtils.isConnected(this)) {
            fetchReviewQuestions();
        } else {
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                    NavUtils.navigateUpFromSameTask(AssessmentReviewActivity.this);
                }
            });
            customAlertDialog.show();
        }

        // Moves back one question unless the first is shown; showQuestion then recomputes both
        // flags.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFirstQuestion) {
                    currentIndex--;
                    showQuestion();
                }
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLastQuestion) {
                    currentIndex++;
                    showQuestion();
                }
            }
        });

        // Close only finishes. The result screen was already finished when this one opened, so the
        // user lands on the activity below it.
        mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends the identifiers and three flags to getReviewQuestion. A 200 with a body builds the
     * groups and shows the first question. A 204 means nothing was attempted, so a toast appears
     * and the screen closes. Any other code, or a failure, only hides the progress bar.
     */
    private void fetchReviewQuestions() {
        Call<List<ModelAssessmentReview>> reviewQuestionCall = apiService.getReviewQuestion(authToken, courseId, moduleId,assessmentConfigurationId,isPreAssessment,isContentAssessment,isAdaptive);
        reviewQuestionCall.enqueue(new Callback<List<ModelAssessmentReview>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentReview>> call, Response<List<ModelAssessmentReview>> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    reviewQuestions = response.body();
                    ArrayList<ModelAssessmentReview> questions = null;

                    // group the options by question id and remember the order of the questions
                    int questionId, key = 0;
                    // Rows of one question must arrive next to each other, because questions
                    // always points at the list of the most recently first-seen id. Example: ids
                    // 5,5,8,8,8 give questionIds {0:5, 1:8} and questionGroups {5: two rows, 8:
                    // three rows}.
                    for (int i = 0; i < reviewQuestions.size(); i++) {
                        questionId = reviewQuestions.get(i).getQuestionId();
                        if (!questionGroups.containsKey(questionId)) {
                            questionIds.put(key, questionId);
                            key++;
                            questions = new ArrayList<>();
                        }
                        questions.add(reviewQuestions.get(i));
                        questionGroups.put(questionId, questions);
                    }

                    // currentIndex is still 0 here, so the first question is shown.
                    showQuestion();
                } else if (response.code() == 204) {
                    Toast.makeText(AssessmentReviewActivity.this, getResources().getString(R.string.no_ass_ques_attempted), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentReview>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logException((Exception) t);
            }
        });
    }

    /**
     * The text comes from the first option row of the question's group. The counter reads position
     * plus one over the number of groups, so index 1 of five questions shows 2/5. Each call builds
     * a new OptionAdapter. With an empty response the lookup yields null, and the resulting
     * exception is caught and logged with no question shown.
     */
    private void showQuestion() {
        try {
            ModelAssessmentReview modelAssessmentReview = questionGroups.get(questionIds.get(currentIndex)).get(0);

            int questionCount = currentIndex + 1;
            int totalQuestions = questionGroups.size();

            mQuestionNumber.setText(questionCount + "/" + totalQuestions);
            // Question text is parsed as HTML, while option text is set as plain text in the
            // adapter.
            mQuestionText.setText(Html.fromHtml(modelAssessmentReview.getQuestionText()));
            mProgressBar.setVisibility(View.GONE);
            OptionAdapter optionAdapter = new OptionAdapter(modelAssessmentReview.getQuestionId());
            mListOptions.setAdapter(optionAdapter);

            // With one question, both directions are disabled and close is offered at once.
            // Otherwise the first position disables previous, the last disables next and shows
            // close, and middle positions enable both. Once shown, the close button is never
            // hidden again.
            if (questionGroups.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);
            } else {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                    mButtonNext.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                } else if (currentIndex == questionGroups.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                    mButtonCloseReview.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                }
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Adapter over one question's option rows, looked up in questionGroups at construction; it
     * holds that same list, not a copy.
     */
    private class OptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<ModelAssessmentReview> items;

        public OptionAdapter(int questionId) {
            items = questionGroups.get(questionId);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            OptionViewHolder viewHolder = new OptionViewHolder();

            if (view == null) {
                view = inflater.inflate(R.layout.item_option_review_adapter, viewGroup, false);

                viewHolder.optionText = (AppCompatTextView) view.findViewById(R.id.option);
                viewHolder.checkImage = (AppCompatImageView) view.findViewById(R.id.checkImage);
                viewHolder.cardContainer = (CardView) view.findViewById(R.id.cardContainer);

                view.setTag(viewHolder);
            } else {
                viewHolder = (OptionViewHolder) view.getTag();
            }

            ModelAssessmentReview review = items.get(i);
            viewHolder.optionText.setText(review.getOptionText());
            // A correct option is green with the success icon whatever was chosen. Otherwise an
            // option the user chose ("Yes", ignoring case) is red with the failure icon, and any
            // other option hides the icon. getSelectedAnswer must be non-null for incorrect
            // options.
            if (review.isCorrectAnswer()) {
                viewHolder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                viewHolder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                viewHolder.checkImage.setVisibility(View.VISIBLE);
            } else if (review.getSelectedAnswer().equalsIgnoreCase("Yes")) {
                viewHolder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                viewHolder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
            } else {
                viewHolder.checkImage.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * Holds a row's three child views so findViewById runs only once per inflated row.
         */
        private class OptionViewHolder {
            private AppCompatTextView optionText;
            private AppCompatImageView checkImage;
            private CardView cardContainer;
        }
    }
}
