/*
 * Runs a multiple-choice quiz: it fetches the questions for the quiz id passed in the launching
 * intent, shows one question at a time with radio options, and records the chosen option for each
 * question id. Once every question has an answer and the user confirms, it submits them all. After
 * a submit that returns HTTP 200, a success panel offers a review, which fetches one review row
 * per option, groups the rows by question id, and reuses the same question views and prev/next
 * buttons. The field currentQuestion is shared by both modes, and the
 * isFirstQuestion/isLastQuestion flags set by the two navigation updaters gate the prev/next
 * clicks.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelQuizAnswersDetails;
import com.zennenor.empoweredtls.model.ModelQuizAnswersMaster;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.model.ModelQuizOptionsMaster;
import com.zennenor.empoweredtls.model.ModelReviewQuizAnswers;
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

/**
 * Hosts both the answering flow and the review flow in one set of views; the fields below stay
 * null until ButterKnife.bind runs in onCreate.
 */
public class SocialQuizQuestionsActivity extends ActivityBase {
    @BindView(R.id.listQuizOptions)
    ListView mListOptions;
    @BindView(R.id.textQuestionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.textQuestion)
    AppCompatTextView mQuestionText;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.success_container)
    RelativeLayout layoutQuizSuccess;
    @BindView(R.id.buttonReviewQuiz)
    AppCompatButton mButtonReviewQuiz;
    @BindView(R.id.layoutQuizOptions)
    RelativeLayout layoutQuizOptions;
    @BindView(R.id.layoutQuizQuestions)
    RelativeLayout layoutQuizQuestions;
    @BindView(R.id.layoutBottomButtons)
    LinearLayout layoutBottomButtons;
    @BindView(R.id.buttonCloseReview)
    AppCompatButton mButtonCloseReview;
    @BindView(R.id.buttonBackToQuiz)
    AppCompatButton mButtonBackToQuiz;

    /**
     * Questions in display order; null until loadQuizQuestions gets a non-empty list, which is why
     * the navigation listeners check it before moving.
     */
    private List<ModelQuizMaster> quizQuestions;
    /**
     * Flat review list as returned by the server, one row per option; onResponse splits it into
     * the two maps below.
     */
    private List<ModelReviewQuizAnswers> reviewAnswers;
    private APIInterface apiService;
    /**
     * Zero-based index shared by both modes: in quiz mode it indexes quizQuestions, in review mode
     * it is the key into questionIdByPosition.
     */
    private int currentQuestion = 0;
    /**
     * Written only by updateQuestionNavigation and updateReviewNavigation; the Prev and Next
     * listeners read these flags so the index never moves past either end.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    /**
     * Set to true by every branch of updateReviewNavigation and never cleared here, so once review
     * starts, Next and Prev redraw review questions.
     */
    private boolean isReviewing = false;
    /**
     * Question id mapped to the chosen option id, read by submitQuiz; a question with no entry
     * gets a null option id in the payload.
     */
    private HashMap<Integer, Integer> selectedOptions = new HashMap<>();
    /**
     * Question id mapped to true once any option of that question is tapped; keys are only added,
     * so its size is the count of distinct answered questions that submitQuiz checks.
     */
    private HashMap<Integer, Boolean> answeredQuestions = new HashMap<>();
    /**
     * Token type and access token joined by one space, e.g. "Bearer" and "xyz" give "Bearer xyz";
     * it stays null if the session data throws while the header is built.
     */
    private String authHeader;
    /**
     * Question id mapped to its review rows in server order; its size is the number of questions
     * shown in review.
     */
    HashMap<Integer, List<ModelReviewQuizAnswers>> reviewAnswersByQuestionId = new HashMap<>();
    /**
     * Review position (0-based, in order of first appearance in the response) mapped to a question
     * id, so currentQuestion can find a group.
     */
    HashMap<Integer, Integer> questionIdByPosition = new HashMap<>();
    /**
     * Taken from the "QuizId" extra; it keeps the default 0 if the key is absent or reading the
     * extras throws.
     */
    private int quizId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_quiz_questions);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        // With the flag set, the window is marked secure, which keeps its content out of
        // screenshots and the recent-apps preview.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //initialize api service
        apiService = ApiClient.getPlainRetrofit().create(APIInterface.class);

        //initialize parameters to API calls
        Bundle bundle;
        // Extras and the session login response are read in one block; any exception is only
        // printed, so the load below can still run with quizId 0 or a null authHeader.
        try {
            bundle = getIntent().getExtras();
            quizId = bundle.getInt("QuizId");
            String tokenType = AppSession.loginResponse.getToken_type();
            String accessToken = AppSession.loginResponse.getAccess_token();
            authHeader = tokenType + " " + accessToken;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Connectivity is checked once at start; with no connection, the dialog's OK button closes
        // the screen.
        if (NetworkUtils.isConnected(this))
            loadQuizQuestions(quizId);
        else
            showNoConnectionDialog();

        // Moves forward only when not on the last question and questions are loaded; isReviewing
        // picks the renderer, and that renderer refreshes the flags for the new index.
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLastQuestion && quizQuestions != null) {
                    currentQuestion++;
                    if (!isReviewing)
                        showQuizQuestion();
                    else
                        showReviewQuestion();
                }
            }
        });

        // Mirror of Next: it steps back unless the current index is the first.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFirstQuestion && quizQuestions != null) {
                    currentQuestion--;
                    if (!isReviewing)
                        showQuizQuestion();
                    else
                        showReviewQuestion();
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuiz();
            }
        });

        // The index is reset before the fetch so the review opens on its first question.
        mButtonReviewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentQuestion = 0;
                loadReviewAnswers(quizId);
            }
        });

        // This button and the close-review button both just end the activity.
        mButtonBackToQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hides the progress bar on every outcome but never shows it; a body with items is stored and
     * drawn at index 0, an empty list opens the no-questions dialog, and a null body (such as on a
     * non-2xx reply) only hides the bar.
     */
    private void loadQuizQuestions(int assessmentId) {
        Call<List<ModelQuizMaster>> callQuestions = apiService.getQuizQuestionsList(authHeader,
                assessmentId);

        callQuestions.enqueue(new Callback<List<ModelQuizMaster>>() {
            @Override
            public void onResponse(Call<List<ModelQuizMaster>> call, Response<List<ModelQuizMaster>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().size() == 0) {
                            showNoQuestionsDialog();
                        } else {
                            quizQuestions = response.body();
                            showQuizQuestion();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while drawing the first question is only logged, leaving the
                    // screen without a question.
                    DebugLog.logVerbose("SocialQuizQuestionsActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizMaster>> call, Throwable t) {
                // A network failure only hides the bar and logs; the user gets no message and no
                // retry.
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("SocialQuizQuestionsActivity", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Shows the progress bar, fetches the per-option review rows, and groups them before drawing
     * review position 0.
     */
    private void loadReviewAnswers(int quizId) {
        mProgressBar.setVisibility(View.VISIBLE);
        Call<List<ModelReviewQuizAnswers>> getReviewAnswers = apiService.getQuizReviewAnswers(
                authHeader, quizId);

        getReviewAnswers.enqueue(new Callback<List<ModelReviewQuizAnswers>>() {
            @Override
            public void onResponse(Call<List<ModelReviewQuizAnswers>> call,
                                   Response<List<ModelReviewQuizAnswers>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            reviewAnswers = response.body();
                            // listAnswers is the list of the most recently started question id, so
                            // rows of one question must arrive next to each other for the grouping
                            // to be correct.
                            List<ModelReviewQuizAnswers> listAnswers = null;
                            int cursor = 0;
                            // Example: rows with question ids 7, 7, 9, 9, 9 give
                            // questionIdByPosition {0=7, 1=9} and reviewAnswersByQuestionId
                            // {7=[row0,row1], 9=[row2,row3,row4]}.
                            for (int i = 0; i < reviewAnswers.size(); i++) {
                                int currentQuestionId = reviewAnswers.get(i).getQuizQuestionID();
                                // A new id starts a fresh list and takes the next position; a
                                // repeated id appends to the current list.
                                if (!reviewAnswersByQuestionId.containsKey(currentQuestionId)) {
                                    questionIdByPosition.put(cursor, currentQuestionId);
                                    cursor++;
                                    listAnswers = new ArrayList<>();
                                    listAnswers.add(reviewAnswers.get(i));
                                } else
                                    listAnswers.add(reviewAnswers.get(i));
                                // The map is written on every row, but it always stores the same
                                // list object, so appended rows show up under that id.
                                reviewAnswersByQuestionId.put(currentQuestionId, listAnswers);
                            }

                            // Runs only after grouping, because showReviewQuestion reads both
                            // maps.
                            showReviewQuestion();
                        } else
                            Toast.makeText(SocialQuizQuestionsActivity.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The bar is hidden again here because the exception may occur before the
                    // earlier hide takes effect.
                    mProgressBar.setVisibility(View.GONE);
                    DebugLog.logVerbose("SocialQuizQuestionsActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelReviewQuizAnswers>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("SocialQuizQuestionsActivity", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Draws quizQuestions at currentQuestion and must only run once the list is loaded; a new
     * adapter is built for each question.
     */
    private void showQuizQuestion() {
        ModelQuizMaster question = quizQuestions.get(currentQuestion);
        List<ModelQuizOptionsMaster> arrayListOptions = question.getQuizOptionsMasterList();

        // The counter is 1-based, e.g. index 2 of 10 questions reads "3/10".
        mQuestionNumber.setText(String.valueOf(currentQuestion + 1));
        mQuestionNumber.append("/");
        mQuestionNumber.append(String.valueOf(quizQuestions.size()));

        mQuestionText.setText(question.getQuestion());

        //set choices
        QuizOptionsAdapter optionsAdapter = new QuizOptionsAdapter(question.getId(), arrayListOptions);
        mListOptions.setAdapter(optionsAdapter);
        mListOptions.setVisibility(View.VISIBLE);

        //update navigation buttons
        updateQuestionNavigation();
    }

    /**
     * Picks one of four states from the index and question count; submit is visible only on the
     * last question or when there is just one question.
     */
    private void updateQuestionNavigation() {
        // With a single question, the question is both first and last, so both arrows are disabled
        // and submit shows at once.
        if (quizQuestions.size() == 1) {
            isFirstQuestion = true;
            isLastQuestion = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        } else if (currentQuestion == 0) {

            /*
             * This is the first question
             */
            isFirstQuestion = true;
            isLastQuestion = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else if (currentQuestion == (quizQuestions.size() - 1)) {

            /*
             * This is the last question
             */
            isFirstQuestion = false;
            isLastQuestion = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        } else {
            isFirstQuestion = false;
            isLastQuestion = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
        }
        // The close-review button belongs only to review mode, so every quiz state hides it.
        mButtonCloseReview.setVisibility(View.GONE);
    }

    /**
     * Builds one answer detail per question in display order, then either blocks with a dialog or
     * asks for confirmation.
     */
    private void submitQuiz() {
        ModelQuizAnswersMaster modelQuizAnswersMaster = new ModelQuizAnswersMaster();
        List<ModelQuizAnswersDetails> details = new ArrayList<>();
        mProgressBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < quizQuestions.size(); i++) {
            ModelQuizMaster question = quizQuestions.get(i);

            ModelQuizAnswersDetails quizAnswerForEachQuestion = new ModelQuizAnswersDetails();

            // These header fields are rewritten on each pass; the quiz id comes from each
            // question, so the last question's value is the one kept.
            modelQuizAnswersMaster.setId(0);
            modelQuizAnswersMaster.setUserId(0);
            modelQuizAnswersMaster.setQuizId(question.getQuizId());

            //Add quiz question id
            quizAnswerForEachQuestion.setQuizQuestionId(question.getId());

            //Add quiz option id
            quizAnswerForEachQuestion.setQuizOptionId(selectedOptions.get(question.getId()));

            details.add(quizAnswerForEachQuestion);

            // The same growing list is set on every pass, so after the loop the master holds all
            // details.
            modelQuizAnswersMaster.setQuizAnswersDetailsList(details);
        }
        // Example: 10 questions with 9 answered gives 9 < 10, so the progress bar is hidden and
        // the reminder dialog shows.
        if (answeredQuestions == null || answeredQuestions.size() < quizQuestions.size()) {
            mProgressBar.setVisibility(View.GONE);
            showNoAnswerDialog();
        } else
            confirmSubmit(modelQuizAnswersMaster);
    }

    /*
     * Display dialog to submit the answers
     */
    private void confirmSubmit(final ModelQuizAnswersMaster modelQuizAnswersMaster) {
        // Hides the bar shown by submitQuiz, since nothing is loading while the dialog waits.
        mProgressBar.setVisibility(View.GONE);

        ModelAlertDialog modelDialog = new ModelAlertDialog();
        modelDialog.setSuccess(false);
        modelDialog.setInfo(false);
        modelDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelDialog.setAlertMsg(getResources().getString(R.string.quizSubmitConfirmation));
        modelDialog.setPositiveEnabled(true);
        modelDialog.setNegativeEnabled(true);
        modelDialog.setNeutralEnabled(false);
        modelDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by back or an outside touch, so the user must pick Yes or
        // No.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        /*setListeners*/
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // The request is asynchronous, so the dialog is dismissed without waiting for the
                // reply; choosing No keeps all answers for another try.
                submitAnswers(modelQuizAnswersMaster);
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the answers without showing the progress bar; only a response code of exactly 200
     * counts as success.
     */
    private void submitAnswers(ModelQuizAnswersMaster modelQuizAnswersMaster) {

        Call<ModelQuizAnswersMaster> submitQuizAnswersCall = apiService.submitQuizAnswers(authHeader,
                modelQuizAnswersMaster);

        submitQuizAnswersCall.enqueue(new Callback<ModelQuizAnswersMaster>() {
            @Override
            public void onResponse(Call<ModelQuizAnswersMaster> call, Response<ModelQuizAnswersMaster> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        showSuccessLayout();
                    } else {
                        // Any other code, e.g. 201 or 500, closes the screen and shows the error
                        // title as a toast.
                        finish();
                        Toast.makeText(SocialQuizQuestionsActivity.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    DebugLog.logVerbose("SocialQuizQuestionsActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ModelQuizAnswersMaster> call, Throwable t) {
                // On a network failure the quiz stays open with the answers intact, so submit can
                // be pressed again.
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("SocialQuizQuestionsActivity", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Swaps the question, options and navigation areas for the success panel and its review
     * button; showQuizLayout reverses this.
     */
    private void showSuccessLayout() {
        layoutQuizQuestions.setVisibility(View.GONE);
        layoutQuizOptions.setVisibility(View.GONE);
        layoutBottomButtons.setVisibility(View.GONE);
        layoutQuizSuccess.setVisibility(View.VISIBLE);
        mButtonReviewQuiz.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    private void showNoAnswerDialog() {
        ModelAlertDialog modelDialog = new ModelAlertDialog();
        modelDialog.setSuccess(false);
        modelDialog.setInfo(false);
        modelDialog.setAlertTitle("");
        modelDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
        modelDialog.setPositiveEnabled(true);
        modelDialog.setNegativeEnabled(false);
        modelDialog.setNeutralEnabled(false);
        modelDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        /*setListener*/
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /*
     * Display alert dialog when there is no network connection
     */
    @SuppressLint("WrongConstant")
    private void showNoConnectionDialog() {
        ModelAlertDialog modelDialog = new ModelAlertDialog();
        modelDialog.setSuccess(false);
        modelDialog.setInfo(false);
        modelDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelDialog.setPositiveEnabled(true);
        modelDialog.setNegativeEnabled(false);
        modelDialog.setNeutralEnabled(false);
        modelDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /*
     * Display alert dialog when there are no questions displayed
     */
    @SuppressLint("WrongConstant")
    private void showNoQuestionsDialog() {
        ModelAlertDialog modelDialog = new ModelAlertDialog();
        modelDialog.setSuccess(true);
        modelDialog.setInfo(true);
        modelDialog.setAlertTitle("");
        modelDialog.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
        modelDialog.setPositiveEnabled(true);
        modelDialog.setNegativeEnabled(true);
        modelDialog.setNeutralEnabled(false);
        modelDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        /*setListeners*/
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /*
     * Adapter for showing quiz options
     */
    private class QuizOptionsAdapter extends BaseAdapter {
        private List<ModelQuizOptionsMaster> options;
        private LayoutInflater inflater;

        public QuizOptionsAdapter(int quizQuestionId, List<ModelQuizOptionsMaster> options) {
            // This keeps the caller's list itself, so the selection flags written by the click
            // handler land on the question's model objects.
            this.options = options;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // For a recycled row, this fresh holder is replaced by the one stored in the view's
            // tag.
            QuizOptionViewHolder viewHolder = new QuizOptionViewHolder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_options, parent, false);
                viewHolder.radioOption = (AppCompatRadioButton) view.findViewById(R.id.radioOption);
                viewHolder.cardContainer = (CardView) view.findViewById(R.id.cardContainer);
                view.setTag(viewHolder);
            } else
                viewHolder = (QuizOptionViewHolder) view.getTag();

            // The question is read from currentQuestion at bind time; because each question gets
            // its own adapter, it matches the options shown.
            final ModelQuizMaster question = quizQuestions.get(currentQuestion);
            final ModelQuizOptionsMaster option = options.get(position);
            viewHolder.radioOption.setVisibility(View.VISIBLE);
            viewHolder.radioOption.setText(option.getAnswerText());

            // The checked state is set on every bind because a recycled row keeps the state of the
            // option it showed before.
            if (option.isSelected()) {
                viewHolder.radioOption.setChecked(true);
            } else {
                viewHolder.radioOption.setChecked(false);
            }

            // The listener is replaced on each bind so it captures this row's position.
            viewHolder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelQuizOptionsMaster model = options.get(position);
                    // Marks the tapped option selected and clears the others; removing and
                    // re-adding each item at the same index leaves order and size unchanged.
                    for (int i = 0; i < options.size(); i++) {
                        ModelQuizOptionsMaster modelTemp = options.get(i);
                        if (i == position) {
                            modelTemp.setSelected(true);
                            // Example: options A, B, C and a tap on B (position 1) clears A and C,
                            // marks B, and records the question as answered.
                            answeredQuestions.put(question.getId(), true);
                        } else {
                            selectedOptions.remove(question.getId());
                            modelTemp.setSelected(false);
                        }
                        options.remove(i);
                        options.add(i, modelTemp);
                    }
                    // This runs after the loop's removals, so the final mapping is the tapped
                    // option's id.
                    selectedOptions.put(question.getId(), model.getId());
                    // Redraws every row so that the previously checked radio button unchecks.
                    QuizOptionsAdapter.this.notifyDataSetChanged();
                }
            });
            return view;
        }

        private class QuizOptionViewHolder {
            private AppCompatRadioButton radioOption;
            private CardView cardContainer;
        }
    }

    /**
     * Uses the same four states as the quiz, counted over grouped review questions; close-review
     * shows only on the last or only question, and submit is hidden.
     */
    private void updateReviewNavigation() {
        if (reviewAnswersByQuestionId.size() == 1) {
            isFirstQuestion = true;
            isLastQuestion = true;
            isReviewing = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonCloseReview.setVisibility(View.VISIBLE);
        } else if (currentQuestion == 0) {
            isFirstQuestion = true;
            isLastQuestion = false;
            isReviewing = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonCloseReview.setVisibility(View.INVISIBLE);
        } else if (currentQuestion == (reviewAnswersByQuestionId.size() - 1)) {
            isFirstQuestion = false;
            isLastQuestion = true;
            isReviewing = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonCloseReview.setVisibility(View.VISIBLE);
        } else {
            isFirstQuestion = false;
            isLastQuestion = false;
            isReviewing = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonCloseReview.setVisibility(View.INVISIBLE);
        }
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Brings back the question, options and navigation areas hidden by showSuccessLayout so review
     * can reuse them.
     */
    private void showQuizLayout() {
        layoutQuizQuestions.setVisibility(View.VISIBLE);
        layoutQuizOptions.setVisibility(View.VISIBLE);
        layoutBottomButtons.setVisibility(View.VISIBLE);
        layoutQuizSuccess.setVisibility(View.GONE);
        mButtonReviewQuiz.setVisibility(View.GONE);
    }

    /**
     * Maps the position to a question id and takes that group's first row for the question text,
     * since each row carries it.
     */
    private void showReviewQuestion() {
        int questionID = questionIdByPosition.get(currentQuestion);
        ModelReviewQuizAnswers question = reviewAnswersByQuestionId.get(questionID).get(0);

        int quesNumber = currentQuestion + 1;

        int totalQuestions = reviewAnswersByQuestionId.size();

        // Example: position 1 of 2 grouped questions reads "2/2".
        mQuestionNumber.setText(quesNumber + "/" + totalQuestions);

        mQuestionText.setText(question.getQuizQuestionText());

        ReviewOptionsAdapter adapter = new ReviewOptionsAdapter(question.getQuizQuestionID());
        mListOptions.setAdapter(adapter);

        // The layout is restored before the navigation state is set, and that step also turns on
        // review mode for later Prev and Next clicks.
        showQuizLayout();
        updateReviewNavigation();
    }

    /**
     * Shows each review row of one question as a card marked correct or wrongly chosen.
     */
    private class ReviewOptionsAdapter extends BaseAdapter {
        private List<ModelReviewQuizAnswers> answers;
        private LayoutInflater inflater;

        public ReviewOptionsAdapter(int quizQuestionID) {
            // The rows come from the grouped map, so this list is shared with
            // reviewAnswersByQuestionId.
            answers = reviewAnswersByQuestionId.get(quizQuestionID);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int position) {
            return answers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // For a recycled row, this fresh holder is replaced by the one stored in the view's
            // tag.
            ReviewOptionViewHolder viewHolder = new ReviewOptionViewHolder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_option_review_adapter, parent, false);
                viewHolder.optionText = (AppCompatTextView) view.findViewById(R.id.option);
                viewHolder.checkImage = (AppCompatImageView) view.findViewById(R.id.checkImage);
                viewHolder.cardContainer = (CardView) view.findViewById(R.id.cardContainer);
                view.setTag(viewHolder);
            } else
                viewHolder = (ReviewOptionViewHolder) view.getTag();

            ModelReviewQuizAnswers option = answers.get(position);
            viewHolder.optionText.setText(option.getQuizOptionText());

            // A correct option is shown green with the success icon whether or not it was chosen;
            // otherwise a selected-answer value of "Yes" (any case) turns it red with the failure
            // icon; any other option hides the icon.
            if (option.getCorrectAnswer()) {
                viewHolder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                viewHolder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                viewHolder.checkImage.setVisibility(View.VISIBLE);
            } else if (option.getSelectedAnswer().equalsIgnoreCase("Yes")) {
                viewHolder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                viewHolder.checkImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
            } else
                viewHolder.checkImage.setVisibility(View.INVISIBLE);

            return view;
        }

        private class ReviewOptionViewHolder {
            private AppCompatTextView optionText;
            private AppCompatImageView checkImage;
            private CardView cardContainer;
        }
    }
}
