/*
 * Runs one timed assessment attempt, in either a regular or an adaptive mode chosen by an intent
 * extra. onCreate reads the ids and the duration, then shows a warning dialog whose OK fetches the
 * questions. The loaders number the questions, fill the horizontal index list, render the question
 * at currentIndex and start CountdownTimerService, whose broadcasts update the time label and
 * trigger submission when time runs out. Navigation, index taps and the option adapters all share
 * currentIndex, the per-question option lists in optionsById or adaptiveOptionsById, and
 * subjectiveAnswers. submitAnswers or submitAdaptiveAnswers turns that state into one request, and
 * a successful response opens AssessmentResultActivity and closes this screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MyQuestionIndexAdapter;
import com.zennenor.empoweredtls.adapter.QuestionIndexAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Regular and adaptive modes keep parallel fields (questions and adaptiveQuestions, optionsById
 * and adaptiveOptionsById, the two index adapters); only the set matching isAdaptiveLearning is
 * ever filled, because each loader is called only for its own mode.
 */
public class AssessmentActivity extends ActivityBase {
    /**
     * Shows the options of the current question; every show method installs a fresh option adapter
     * on it, and subjective questions hide it.
     */
    ListView mListOptions;
    /**
     * Set to true by the TextAudio branches and to false by the TextVideo branches of the show
     * methods; the play button reads it to tell OpenMediaActivity whether contentPath is audio or
     * video.
     */
    private boolean isAudioContent;
    AppCompatButton mButtonSubmit;
    AppCompatImageView mButtonNext,mButtonPrev,mImgPlayAudioVideo;
    RelativeLayout mLayoutMediaContent;
    AppCompatTextView mQuestionTime, mQuestionText, mQuestionNumber;
    RecyclerView my_recycler_view;
    ProgressBar mProgressBar;
    AppCompatImageView imageQuestion;
    VideoView mVideoQuestionView;
    /**
     * Read from the "isPreAssessment" extra, false when absent, and sent to the question request,
     * the submit body and the result screen.
     */
    private boolean isPreAssessment;
    private boolean isContentAssessment;
    /**
     * Chooses the path for the whole screen: adaptive loading, rendering, adapters and submission
     * when true, the regular ones otherwise.
     */
    private boolean isAdaptiveLearning;
    /**
     * Answer box for subjective questions; its tag holds the id of the question being answered,
     * which the text watcher uses as the key in subjectiveAnswers.
     */
    AppCompatEditText subjectiveAssessment;
    /**
     * subjectivecountassessment shows the typed length against 500; questionContentType shows a
     * prompt chosen from the question's content type.
     */
    AppCompatTextView subjectivecountassessment, questionContentType;

    /**
     * The three ids arrive as strings and default to "0" when their extra is missing;
     * submitAnswers parses them with Integer.parseInt.
     */
    private String assessmentConfigId;
    private String courseId;
    private String moduleId;
    /**
     * Attempt count from the intent; the result screen receives attempts - 1, so 3 becomes 2.
     */
    private int attempts;
    /**
     * Timer length in minutes; the loaders pass durationMinutes * 60 * 1000 to the timer service,
     * so 30 becomes 1,800,000 ms.
     */
    private int durationMinutes;
    private APIInterface apiInterface;
    /**
     * Authorization header value built in onCreate from the token type, a space and the access
     * token, and passed to every API call here.
     */
    private String authorization;
    /**
     * Set by onBackPressed so the submit dialog shows the leave-assessment message; cancelling
     * that dialog clears it again.
     */
    private boolean backPressed;
    /**
     * True only between registerReceiver in onResume and unregisterReceiver in onPause, so
     * unregisterReceiver runs only while the receiver is registered.
     */
    private boolean countdownReceiverRegistered;
    /**
     * Regular-mode questions, null until loadAssessmentQuestions gets a body; indexed by
     * currentIndex.
     */
    private List<ModelAssessmentQuestions> questions;
    private MyQuestionIndexAdapter questionIndexAdapter;
    /**
     * Adaptive-mode questions, null until loadAdaptiveQuestions gets a body; indexed by
     * currentIndex.
     */
    private List<ModelAdaptiveQuestion> adaptiveQuestions;
    private QuestionIndexAdapter adaptiveIndexAdapter;
    /**
     * Id of the subjective question shown last; copied into the answer box tag.
     */
    private int subjectiveQuestionId = 0;
    ModelAssessmentQuestions currentQuestion;
    ModelAdaptiveQuestion currentAdaptiveQuestion;
    /**
     * Option lists per regular question id, added the first time each question is shown. The
     * option adapter edits selection flags on these lists and submitAnswers reads them back, so a
     * question that was never shown has no entry.
     */
    private HashMap<Integer, List<ModelOptions>> optionsById = new HashMap<>();
    /**
     * Same role as optionsById for adaptive questions, read by AdaptiveOptionAdapter and
     * submitAdaptiveAnswers.
     */
    private HashMap<Integer, List<ModelAdaptiveOption>> adaptiveOptionsById = new HashMap<>();
    /**
     * Position of the displayed question in whichever list is active; prev and next change it
     * before re-rendering, and the option adapters read it to find the current question.
     */
    private int currentIndex = 0;
    /**
     * Navigation bounds set at the end of every show method; prev does nothing while
     * isFirstQuestion is true and next does nothing while isLastQuestion is true.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    /**
     * Media path of the current question; the image loader, the video view and the media viewer
     * all prepend ApiClient.baseUrl to it.
     */
    private String contentPath = "";
    /**
     * Subjective answer text keyed by question id; an entry is removed when the box is emptied or
     * holds only whitespace.
     */
    private HashMap<Integer, String> subjectiveAnswers = new HashMap<>();
    /**
     * Answered flags handed to each regular question through setQuestionStatusMap. The option
     * adapter keys it by the mQuestionText tag, which is the question position, and the text
     * watcher by question id; LinkedHashMap keeps insertion order.
     */
    private LinkedHashMap<Integer, Boolean> questionStatus = new LinkedHashMap<>();

    /**
     * Receives the timer service's broadcasts while registered, from onResume to onPause, and
     * passes each one to handleCountdown.
     */
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.logDebug("AssessmentActivity", "Service Running");
            handleCountdown(intent);

        }
    };
    /**
     * Registered in onCreate for the "ass_que_index_refresh" action that the show methods and
     * navigation send; redraws whichever index adapter has been created.
     */
    private final BroadcastReceiver questionIndexReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failing refresh is printed rather than propagated out of onReceive.
            try {
                if (questionIndexAdapter != null)
                    questionIndexAdapter.refresh();
                if (adaptiveIndexAdapter != null)
                    adaptiveIndexAdapter.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts the adaptive answers. A non-null body opens AssessmentResultActivity with the score
     * extras and IsAdaptive true, then finishes this screen; a network failure or a null body
     * shows the submit error dialog, whose OK also finishes it.
     */
    private void submitAdaptiveAssessment(ModelSubmitAdaptiveAssessment submitAssessment) {
        // The section is forced to "objective" here, whatever the caller set.
        submitAssessment.setSection("objective");
        apiInterface.postAdaptiveQuestionOption(authorization, submitAssessment).enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                showSubmitError();
            }

            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                // With a null body on the adaptive path the submit error dialog is shown, as on
                // the regular path.
                if (response.body() != null) {
                    ModelPostAssessmentResponse result = response.body();
                    Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", result.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", result.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", result.getMarksObtained());
                    intent.putExtra("totalMarks", result.getTotalMarks());
                    // The result screen receives one less than the incoming attempts, so 3 becomes
                    // 2.
                    intent.putExtra("attempts", attempts - 1);
                    intent.putExtra("IsAdaptive", true);
                    intent.putExtra("courseID", courseId);
                    intent.putExtra("ModuleID", moduleId);
                    intent.putExtra("assessmentConfigurationID", assessmentConfigId);
                    intent.putExtra("IsPreAssessment", isPreAssessment);
                    intent.putExtra("IsContentAssessment", isContentAssessment);
                    startActivity(intent);
                    // Finishing removes the assessment screen, so going back from the result
                    // screen does not return to the answered questions.
                    finish();
                } else
                    showSubmitError();
            }
        });
    }

    /**
     * Posts the regular answers, showing the progress bar while the call runs. Success opens
     * AssessmentResultActivity with IsAdaptive false and finishes this screen; a null body shows
     * the submit error dialog.
     */
    private void submitAssessment(ModelSubmitAssessment submitAssessment) {
        mProgressBar.setVisibility(View.VISIBLE);
        // submitAnswers sets the section to an empty string; it is replaced with "objective" here
        // before sending.
        submitAssessment.setSection("objective");
        apiInterface.postAssessmentQuestion(authorization, submitAssessment).enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                // On a network failure this path only hides the progress bar and logs the
                // throwable; the screen stays open and no dialog appears.
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logException((Exception) t);
            }

            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    ModelPostAssessmentResponse result = response.body();
                    Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", result.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", result.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", result.getMarksObtained());
                    intent.putExtra("totalMarks", result.getTotalMarks());
                    intent.putExtra("attempts", attempts - 1);
                    // Same extras as the adaptive path, except IsAdaptive, which is false here.
                    intent.putExtra("IsAdaptive", false);
                    intent.putExtra("courseID", courseId);
                    intent.putExtra("ModuleID", moduleId);
                    intent.putExtra("assessmentConfigurationID", assessmentConfigId);
                    intent.putExtra("IsPreAssessment", isPreAssessment);
                    intent.putExtra("IsContentAssessment", isContentAssessment);
                    startActivity(intent);
                    finish();
                } else
                    showSubmitError();
            }
        });
    }

    /**
     * Fetches the regular questions for the course, module and configuration, passing the three
     * mode flags. On a body it numbers the questions, installs the index adapter, renders the
     * question at currentIndex and starts the countdown, so the timer only runs once questions are
     * on screen.
     */
    private void loadAssessmentQuestions(String assessmentConfId) {
        apiInterface.getAssessmentQuestions(authorization, courseId, moduleId, assessmentConfId, isPreAssessment, isContentAssessment, isAdaptiveLearning).enqueue(new Callback<List<ModelAssessmentQuestions>>() {
            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>> call, Response<List<ModelAssessmentQuestions>> response) {
                try {
                    // A failed or empty response leaves the screen without questions and without a
                    // timer. onFailure hides the progress bar and shows a message.
                    if (response.body() != null) {
                        questions = response.body();
                        // Numbering is 1-based in list order: three questions get indices 1, 2 and
                        // 3.
                        int index = 0;
                        for (ModelAssessmentQuestions question : questions) {
                            index++;
                            question.setQuestionIndex(index);
                        }
                        // The index strip gets its adapter only now; onCreate had set it to the
                        // still-null field.
                        questionIndexAdapter = new MyQuestionIndexAdapter(AssessmentActivity.this, questions);
                        my_recycler_view.setAdapter(questionIndexAdapter);
                        // currentIndex is still 0 here, so the first question is shown.
                        showQuestionView();
                        questionIndexAdapter.setOnQuestionClickListener(new MyQuestionIndexAdapter.OnQuestionClickListener() {
                            @Override
                            public void onQuestionClick(ModelAssessmentQuestions item, int pos, View v) {
                                // Clears the highlight on the question being left before
                                // showQuestion marks the tapped one active.
                                currentQuestion.setActiveQuestion(false);
                                showQuestion(pos);
                            }
                        });
                        // Cleared before starting, so onResume does not take an expiry of an
                        // earlier timer as the end of this one.
                        CountdownTimerService.timerFinished = false;
                        Intent i = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                        // Int arithmetic: 45 minutes gives 2,700,000 ms, and the product stays
                        // within int range up to 35,791 minutes.
                        i.putExtra("timeInMillis", durationMinutes * 60 * 1000);
                        // From API 26 the service is started with startForegroundService, which
                        // requires the service to call startForeground soon after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(i);
                        } else {
                            startService(i);
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the body is printed, and whatever steps had not
                    // run yet, such as starting the timer, are skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the adaptive question at pos, called from index taps. It stores pos in currentIndex,
     * marks the question active, sets the views for its content type, installs an
     * AdaptiveOptionAdapter and updates the navigation flags and arrows. It matches
     * showAdaptiveQuestionView except that it takes the position as an argument.
     */
    private void showAdaptiveQuestion(int pos) {
        try {
            currentIndex = pos;
            currentAdaptiveQuestion = adaptiveQuestions.get(currentIndex);
            // The tag holds the position and is read back by the option click handlers.
            mQuestionText.setTag(currentIndex);
            currentAdaptiveQuestion.setActiveQuestion(true);
            // Lets the index receiver redraw so the active question is highlighted.
            sendBroadcast(new Intent("ass_que_index_refresh"));
            // Type names compare case-insensitively; a null or unlisted type matches no branch and
            // leaves the media, subjective and list views as the previous question left them.
            String questionType = currentAdaptiveQuestion.getContentType();
            contentPath = currentAdaptiveQuestion.getContentPath();
            if (questionType != null && questionType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

            } else if (questionType != null && questionType.equalsIgnoreCase("subjective")) {
                // Subjective questions hide and empty the option list, and the question id goes
                // into the answer box tag so the text watcher files typed text under it.
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionId = currentAdaptiveQuestion.getId();
                subjectiveAssessment.setTag(subjectiveQuestionId);
                questionContentType.setText("Subjective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                if (subjectiveAnswers.containsKey(currentAdaptiveQuestion.getId())) {
                    // Restores text typed on an earlier visit; setting the text also runs the text
                    // watcher, which stores or clears the entry again.
                    subjectiveAssessment.setText(subjectiveAnswers.get(currentAdaptiveQuestion.getId()));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (questionType != null && (questionType.equalsIgnoreCase("ImageText") || questionType.equalsIgnoreCase("Image"))) {
                // Image questions load contentPath through Glide, with the placeholder shown while
                // loading and on error.
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Look at the Image and Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.category_placeholder)
                        .error(R.mipmap.category_placeholder);
                com.bumptech.glide.Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + contentPath).apply(options).into(imageQuestion);
            } else if (questionType != null && questionType.equalsIgnoreCase("TextAudio")) {
                // Audio questions show a fixed audio icon in the image slot; the play button opens
                // the audio itself in OpenMediaActivity.
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.ic_audio_media)).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudioContent = true;
                questionContentType.setText("Listen Audio & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
            } else if (questionType != null && questionType.equalsIgnoreCase("TextVideo")) {
                // Video questions load the clip into the inline VideoView; seekTo(5) moves 5 ms
                // into it without starting playback.
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudioContent = false;
                questionContentType.setText("Watch Video & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                mVideoQuestionView.setVideoPath(ApiClient.baseUrl + contentPath);
                mVideoQuestionView.seekTo(5);
            }

            // The option list is registered only on the first visit, so later visits and
            // submitAdaptiveAnswers see the same list with its selections.
            if (!adaptiveOptionsById.containsKey(currentAdaptiveQuestion.getId())) {
                adaptiveOptionsById.put(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion.getaPIassessmentOptions());
            }
            // Installed for every content type, including subjective, where the list itself is
            // hidden.
            AdaptiveOptionAdapter adapter = new AdaptiveOptionAdapter(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion);
            mListOptions.setAdapter(adapter);

            mProgressBar.setVisibility(View.GONE);

            // Navigation state for the new position. With one question both flags are true and
            // submit is visible; with four questions, position 0 disables prev, position 3
            // disables next and shows submit, and positions 1 and 2 enable both arrows and hide
            // submit.
            if (adaptiveQuestions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            } else if (currentIndex == adaptiveQuestions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_next_disable));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A rendering exception, such as pos outside the list, is logged, and the views may be
            // left partly updated.
            DebugLog.logException(e);
        }
    }

    /**
     * Handles one timer broadcast. With an "isFinished" extra it shows the time-exhausted toast
     * and submits the answers for the active mode without any confirmation; otherwise it writes
     * the "countdown" extra into the time label. Broadcasts without extras are ignored.
     */
    private void handleCountdown(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (!isAdaptiveLearning)
                    submitAnswers();
                else if (isAdaptiveLearning)
                    submitAdaptiveAnswers();
            } else {
                // A missing value reads as 0 and shows 00:00:00.
                long millis = intent.getLongExtra("countdown", 0);
                // Hours are not wrapped, while minutes and seconds are taken modulo 60: 3,723,000
                // ms gives 01:02:03.
                String countDown = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));

                mQuestionTime.setText(countDown);
                DebugLog.logDebug("Countdown Service", "Time Elapsed--> " + countDown);
            }
        }
    }

    /**
     * Shows the regular question at pos, called from index taps; it differs from showQuestionView
     * only in taking the position as an argument. It stores pos in currentIndex, marks the
     * question active, sets the views for the content type, installs an AssessmentOptionAdapter
     * and then sets the navigation flags, arrows and submit visibility.
     */
    private void showQuestion(int pos) {
        try {
            currentIndex = pos;
            currentQuestion = questions.get(currentIndex);
            // Nothing is appended to this builder, so the fallback branch sets the question number
            // label to an empty string.
            StringBuilder questionNumberBuilder = new StringBuilder();
            // Position tag, read back by the option click handlers as the questionStatus key.
            mQuestionText.setTag(currentIndex);

            currentQuestion.setActiveQuestion(true);
            sendBroadcast(new Intent("ass_que_index_refresh"));
            String questionType = currentQuestion.getContentType();
            contentPath = currentQuestion.getContentPath();
            if (questionType != null && questionType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionType != null && questionType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                mLayoutMediaContent.setVisibility(View.GONE);
                subjectiveQuestionId = currentQuestion.getId();
                subjectiveAssessment.setTag(subjectiveQuestionId);
                questionContentType.setText("Subjective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                if (subjectiveAnswers.containsKey(subjectiveQuestionId)) {
                    subjectiveAssessment.setText(subjectiveAnswers.get(subjectiveQuestionId));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (questionType != null && (questionType.equalsIgnoreCase("ImageText") || questionType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Look at the Image and Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.category_placeholder)
                        .error(R.mipmap.category_placeholder);
                com.bumptech.glide.Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + contentPath).apply(options).into(imageQuestion);
            } else if (questionType != null && questionType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(AssessmentActivity.this).load(Integer.valueOf(R.mipmap.ic_audio_media)).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudioContent = true;
                questionContentType.setText("Listen Audio & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
            } else if (questionType != null && questionType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudioContent = false;
                questionContentType.setText("Watch Video & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                mVideoQuestionView.setVideoPath(ApiClient.baseUrl + contentPath);
                mVideoQuestionView.seekTo(5);
            } else {
                // Null or unlisted content types hide the media area, blank the number label and
                // show the text; the subjective box and the option list keep the visibility the
                // previous question gave them.
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(questionNumberBuilder.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

            }

            mProgressBar.setVisibility(View.GONE);

            // First visit only: registers the question's options so selections persist across
            // visits and reach submitAnswers.
            if (!optionsById.containsKey(currentQuestion.getId())) {
                optionsById.put(currentQuestion.getId(), currentQuestion.getOptionsList());
            }
            AssessmentOptionAdapter adapter = new AssessmentOptionAdapter(currentQuestion.getId(), currentQuestion);
            mListOptions.setAdapter(adapter);

            // Same navigation rules as the adaptive views: a single question shows submit with
            // both flags set, the first position disables prev, and the last disables next and
            // shows submit.
            if (questions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            } else if (currentIndex == questions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_next_disable));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure hides the spinner and is logged; the views may be left partly updated.
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    /**
     * Fetches the adaptive questions by course id alone. It hides the progress bar before checking
     * the body, and it starts the timer with startService on every API level.
     */
    private void loadAdaptiveQuestions() {
        apiInterface.getAdaptiveQuestion(authorization, courseId).enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                // A null body leaves the screen without questions or a timer, and no message is
                // shown.
                if (response != null && response.body() != null) {
                    adaptiveQuestions = response.body();
                    // 1-based numbering in list order, as in the regular loader.
                    int index = 0;
                    for (ModelAdaptiveQuestion model : adaptiveQuestions) {
                        index++;
                        model.setQuestionIndex(index);
                    }
                    adaptiveIndexAdapter = new QuestionIndexAdapter(AssessmentActivity.this, adaptiveQuestions);
                    my_recycler_view.setAdapter(adaptiveIndexAdapter);

                    showAdaptiveQuestionView();
                    adaptiveIndexAdapter.setOnQuestionClickListener(new QuestionIndexAdapter.OnQuestionClickListener() {
                        @Override
                        public void onQuestionClicked(ModelAdaptiveQuestion item, int pos, View v) {
                            // Clears the old highlight before showAdaptiveQuestion marks the
                            // tapped question.
                            currentAdaptiveQuestion.setActiveQuestion(false);
                            showAdaptiveQuestion(pos);
                        }
                    });
                    // Same start sequence as the regular loader: clear the finished flag, then
                    // pass the duration in milliseconds.
                    CountdownTimerService.timerFinished = false;
                    Intent i = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                    i.putExtra("timeInMillis", durationMinutes * 60 * 1000);
                    startService(i);
                }
            }
        });
    }

    /**
     * Renders adaptiveQuestions at currentIndex. The loader calls it for position 0, and prev and
     * next call it after moving currentIndex; views, option adapter and navigation flags are set
     * as in showAdaptiveQuestion.
     */
    private void showAdaptiveQuestionView() {
        try {
            // An index outside the list throws here and is logged by the catch below, before any
            // view has changed.
            currentAdaptiveQuestion = adaptiveQuestions.get(currentIndex);
            mQuestionText.setTag(currentIndex);

            currentAdaptiveQuestion.setActiveQuestion(true);
            sendBroadcast(new Intent("ass_que_index_refresh"));
            String questionType = currentAdaptiveQuestion.getContentType();
            contentPath = currentAdaptiveQuestion.getContentPath();
            if (questionType != null && questionType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionType != null && questionType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionId = currentAdaptiveQuestion.getId();
                subjectiveAssessment.setTag(subjectiveQuestionId);
                questionContentType.setText("Subjective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                if (subjectiveAnswers.containsKey(currentAdaptiveQuestion.getId())) {
                    subjectiveAssessment.setText(subjectiveAnswers.get(currentAdaptiveQuestion.getId()));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (questionType != null && (questionType.equalsIgnoreCase("ImageText") || questionType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Look at the Image and Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.category_placeholder)
                        .error(R.mipmap.category_placeholder);
                com.bumptech.glide.Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + contentPath).apply(options).into(imageQuestion);
            } else if (questionType != null && questionType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.ic_audio_media)).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudioContent = true;
                questionContentType.setText("Listen Audio & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
            } else if (questionType != null && questionType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudioContent = false;
                questionContentType.setText("Watch Video & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentAdaptiveQuestion.getQuestionText()));
                }
                mVideoQuestionView.setVideoPath(ApiClient.baseUrl + contentPath);
                mVideoQuestionView.seekTo(5);
            }

            // Registers the options on the first visit only, so returning to a question shows the
            // earlier selections.
            if (!adaptiveOptionsById.containsKey(currentAdaptiveQuestion.getId())) {
                adaptiveOptionsById.put(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion.getaPIassessmentOptions());
            }
            AdaptiveOptionAdapter adapter = new AdaptiveOptionAdapter(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion);
            mListOptions.setAdapter(adapter);

            mProgressBar.setVisibility(View.GONE);

            if (adaptiveQuestions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            } else if (currentIndex == adaptiveQuestions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_next_disable));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Renders questions at currentIndex. The loader calls it for position 0, and prev and next
     * call it after moving currentIndex; the content-type branches, option adapter and navigation
     * rules match showQuestion.
     */
    private void showQuestionView() {
        try {

            currentQuestion = questions.get(currentIndex);

            StringBuilder questionNumberBuilder = new StringBuilder();
            currentQuestion.setActiveQuestion(true);
            String questionType = currentQuestion.getContentType();
            mQuestionText.setTag(currentIndex);
            DebugLog.logDebug("TAG", "--> " + currentIndex);
            contentPath = currentQuestion.getContentPath();
            // The broadcast goes out after the question is marked active, so the index strip
            // redraws with the new question highlighted.
            sendBroadcast(new Intent("ass_que_index_refresh"));


            if (questionType != null && questionType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionType != null && questionType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                mLayoutMediaContent.setVisibility(View.GONE);
                subjectiveQuestionId = currentQuestion.getId();
                subjectiveAssessment.setTag(subjectiveQuestionId);
                questionContentType.setText("Subjective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                if (subjectiveAnswers.containsKey(subjectiveQuestionId)) {
                    subjectiveAssessment.setText(subjectiveAnswers.get(subjectiveQuestionId));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (questionType != null && (questionType.equalsIgnoreCase("ImageText") || questionType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Look at the Image and Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.category_placeholder)
                        .error(R.mipmap.category_placeholder);
                com.bumptech.glide.Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + contentPath).apply(options).into(imageQuestion);
            } else if (questionType != null && questionType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(AssessmentActivity.this).load(Integer.valueOf(R.mipmap.ic_audio)).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudioContent = true;
                questionContentType.setText("Listen Audio & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
            } else if (questionType != null && questionType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudioContent = false;
                questionContentType.setText("Watch Video & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                mVideoQuestionView.setVideoPath(ApiClient.baseUrl + contentPath);
                mVideoQuestionView.seekTo(5);
            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(questionNumberBuilder.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
            }

            mProgressBar.setVisibility(View.GONE);

            if (!optionsById.containsKey(currentQuestion.getId())) {
                optionsById.put(currentQuestion.getId(), currentQuestion.getOptionsList());
            }
            AssessmentOptionAdapter adapter = new AssessmentOptionAdapter(currentQuestion.getId(), currentQuestion);
            mListOptions.setAdapter(adapter);

            if (questions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            } else if (currentIndex == questions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_arrow_next_disable));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AssessmentActivity.this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    /**
     * Shows a one-button error dialog. OK dismisses it and finishes the activity; cancelling it
     * with back or an outside touch only dismisses it, leaving the assessment open.
     */
    private void showSubmitError() {
        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.errorTitle));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.msg_unabletosubmitAssement));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialogModel);
        // The window is sized to its content with a transparent background, so only the dialog's
        // own layout shows.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Back does not call super and so does not leave directly: it flags the press and clicks
     * submit, so leaving goes through the submit confirmation, which offers submitting or staying.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        // performClick runs the same listener a tap would, including the offline branch.
        mButtonSubmit.performClick();
    }

    /**
     * Questions load only when the warning dialog's OK is pressed; everything before that binds
     * the layout, reads the extras, prepares the API client and authorization, and wires the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ButterKnife.bind(this);

        // Lets long question text scroll inside its TextView.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());

        ModelSubmitAssessmentOptions body = new ModelSubmitAssessmentOptions();
        List<ModelSubmitAssessmentOptions> options = new ArrayList<>();

        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays while SubjectIcons.cacheEnabled is set.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // getExtras() is used without a null check, so the activity must be started with at least
        // one extra; each missing id falls back to "0".
        if (getIntent().getExtras().containsKey("assessmentConfigurationID"))
            assessmentConfigId = getIntent().getExtras().getString("assessmentConfigurationID");
        else
            assessmentConfigId = "0";

        if (getIntent().getExtras().containsKey("courseID"))
            courseId = getIntent().getExtras().getString("courseID");
        else
            courseId = "0";
        if (getIntent().getExtras().containsKey("moduleID"))
            moduleId = getIntent().getExtras().getString("moduleID");
        else
            moduleId = "0";

        // Missing attempts or duration default to 0; a duration of 0 gives the timer service 0 ms.
        if (getIntent().getExtras().containsKey("attempts"))
            attempts = getIntent().getExtras().getInt("attempts");
        else
            attempts = 0;
        if (getIntent().getExtras().containsKey("newattempts"))
            getIntent().getExtras().getInt("newattempts");
        if (getIntent().getExtras().containsKey("duration"))
            durationMinutes = getIntent().getExtras().getInt("duration");
        else
            durationMinutes = 0;

        // Cleared here so the onResume that follows onCreate registers the countdown receiver
        // instead of submitting at once.
        CountdownTimerService.timerFinished = false;

        PowerManager pm = (PowerManager) AssessmentActivity.this.getSystemService(Context.POWER_SERVICE);

        registerReceiver(questionIndexReceiver, new IntentFilter("ass_que_index_refresh"));

        // Each flag is true only when its extra is present and true.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // AppSession.loginResponse must already hold the login; the header is its token type, a
        // space and its access token.
        authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AssessmentActivity.this, RecyclerView.HORIZONTAL, false);
        my_recycler_view.setLayoutManager(linearLayoutManager);
        // questionIndexAdapter is still null here; the loaders install the real index adapter once
        // questions arrive.
        my_recycler_view.setAdapter(questionIndexAdapter);

        // Warning dialog shown at the start of every attempt: OK loads questions when online,
        // otherwise it shows a no-connection dialog whose OK navigates up; cancel finishes the
        // screen.
        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.warningTitle));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.assessment_warning));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.cancel));

        CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialogModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();

                if (NetworkUtils.isConnected(AssessmentActivity.this)) {
                    if (isAdaptiveLearning)
                        loadAdaptiveQuestions();
                    else
                        loadAssessmentQuestions(assessmentConfigId);
                } else {
                    ModelAlertDialog alertDialogModel = new ModelAlertDialog();
                    alertDialogModel.setSuccess(false);
                    alertDialogModel.setInfo(false);
                    alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertDialogModel.setPositiveEnabled(true);
                    alertDialogModel.setNegativeEnabled(false);
                    alertDialogModel.setNeutralEnabled(false);
                    alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialogModel);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            // navigateUpFromSameTask returns to the parent activity declared for
                            // this one and finishes this screen.
                            NavUtils.navigateUpFromSameTask(AssessmentActivity.this);
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        // Keeps the character counter and subjectiveAnswers in step with the answer box on every
        // edit, including the setText calls the show methods make when a subjective question
        // appears.
        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    // Shows the length against 500, so 42 characters display as 42/500; the
                    // watcher itself does not cut longer text.
                    subjectivecountassessment.setText(s.toString().length() + "/500");

                    // The tag is the subjective question id set by the show methods; a missing tag
                    // makes this cast throw, which the catch logs.
                    int assessmentId = (int) subjectiveAssessment.getTag();
                    // Whitespace-only text counts as unanswered. Its status entry and any text
                    // stored earlier in subjectiveAnswers are removed.
                    if (subjectiveAssessment.getText().toString().trim().length() > 0) {

                        // Marks the question at currentIndex in the regular list as answered.
                        ModelAssessmentQuestions question = questions.get(currentIndex);
                        subjectiveAnswers.put(assessmentId, subjectiveAssessment.getText().toString());
                        questionStatus.put(assessmentId, true);
                        question.setAnswered(true);
                    } else {
                        questionStatus.remove(assessmentId);
                        subjectiveAnswers.remove(assessmentId);
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


            }
        });
        // Cancel on the warning dialog closes the assessment without loading anything.
        alertDialog.setNegativeListener(() -> {
            alertDialog.dismiss();
            finish();
        });
        alertDialog.show();

        // Prev moves back one position unless it is at the first question, clears the old
        // highlight and re-renders with the view method for the active mode.
        mButtonPrev.setOnClickListener(v -> {
            try {
                if (!isFirstQuestion) {
                    currentIndex--;
                    if (isAdaptiveLearning) {
                        currentAdaptiveQuestion.setActiveQuestion(false);
                        showAdaptiveQuestionView();
                        sendBroadcast(new Intent("ass_que_index_refresh"));

                    } else {
                        currentQuestion.setActiveQuestion(false);
                        showQuestionView();
                        sendBroadcast(new Intent("ass_que_index_refresh"));
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });

        // Next mirrors prev and is blocked on the last question; submission there goes through the
        // submit button that the show methods make visible.
        mButtonNext.setOnClickListener(v -> {
            try {
                if (!isLastQuestion) {
                    currentIndex++;
                    if (isAdaptiveLearning) {
                        currentAdaptiveQuestion.setActiveQuestion(false);
                        showAdaptiveQuestionView();

                        sendBroadcast(new Intent("ass_que_index_refresh"));
                    } else {
                        currentQuestion.setActiveQuestion(false);
                        showQuestionView();

                        sendBroadcast(new Intent("ass_que_index_refresh"));
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });

        // The submit button always asks first. Online, a confirmation dialog's OK submits for the
        // active mode and cancel clears backPressed; offline, only an informational dialog is
        // shown and nothing is sent.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog alertDialog;
                if (NetworkUtils.isConnected(AssessmentActivity.this)) {
                    ModelAlertDialog alertDialogModel = new ModelAlertDialog();
                    alertDialogModel.setSuccess(true);
                    alertDialogModel.setInfo(false);
                    alertDialogModel.setAlertTitle(getResources().getString(R.string.submit));
                    // A back press and a button tap share this dialog but get different messages.
                    alertDialogModel.setAlertMsg(backPressed ? getString(R.string.go_back_from_assessment) : getResources().getString(R.string.submitAssessmentAlert));
                    alertDialogModel.setPositiveEnabled(true);
                    alertDialogModel.setNegativeEnabled(true);
                    alertDialogModel.setNeutralEnabled(false);
                    alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
                    alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialogModel);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    // A copy the anonymous listeners can capture, since alertDialog is assigned in
                    // two branches and so is not effectively final.
                    CustomAlertDialog finalAlertDialog = alertDialog;
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            finalAlertDialog.dismiss();

                            if (!isAdaptiveLearning) {
                                submitAnswers();
                            } else if (isAdaptiveLearning) {
                                submitAdaptiveAnswers();
                            }
                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            backPressed = false;
                            finalAlertDialog.dismiss();
                        }
                    });
                } else {
                    ModelAlertDialog alertDialogModel = new ModelAlertDialog();
                    alertDialogModel.setSuccess(false);
                    alertDialogModel.setInfo(false);
                    alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertDialogModel.setPositiveEnabled(true);
                    alertDialogModel.setNegativeEnabled(false);
                    alertDialogModel.setNeutralEnabled(false);
                    alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialogModel);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    CustomAlertDialog finalAlertDialog = alertDialog;
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            finalAlertDialog.dismiss();
                        }
                    });
                }
                // One show() call covers both branches.
                alertDialog.show();
            }
        });

        // Opens the current question's audio or video in OpenMediaActivity as an online URL; the
        // type comes from isAudioContent, which the last audio or video question set.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    intent.putExtra("OnLinePath", ApiClient.baseUrl + contentPath);
                    intent.putExtra("IsOnline", true);
                    intent.putExtra("Type", isAudioContent ? "audio" : "video");
                    startActivity(intent);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });

        // Tapping the question image opens it in OpenMediaActivity as an image, from the same base
        // URL plus contentPath.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent OpenImage = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                OpenImage.putExtra("OnLinePath", ApiClient.baseUrl + contentPath);
                OpenImage.putExtra("Type", "image");
                OpenImage.putExtra("IsOnline", true);
                startActivity(OpenImage);
            }
        });
    }

    /**
     * Stops the timer service when the screen is destroyed, including after the finish that
     * follows a successful submit.
     */
    @Override
    public void onDestroy() {
        try {
            // The countdown receiver is normally already unregistered in onPause, so it is only
            // unregistered here while still registered. The empty catch keeps super.onDestroy()
            // reachable if stopping the service fails.
            if (countdownReceiverRegistered)
                unregisterReceiver(countdownReceiver);
            final Intent intent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
            stopService(intent);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * While paused, countdown broadcasts are not received; onResume checks timerFinished to catch
     * an expiry that happened in that gap.
     */
    @Override
    public void onPause() {
        if (countdownReceiverRegistered) {
            unregisterReceiver(countdownReceiver);
            countdownReceiverRegistered = false;
        }
        super.onPause();
    }

    /**
     * Re-registers the countdown receiver while the timer is still running. If
     * CountdownTimerService.timerFinished is already set, time ran out while the screen was away,
     * so it shows the time-exhausted toast and submits straight away for the active mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!CountdownTimerService.timerFinished) {
                // Only intents with this action reach handleCountdown.
                registerReceiver(countdownReceiver, new IntentFilter("com.zennenor.karnatak.countdown_br"));
                countdownReceiverRegistered = true;
            } else {
                Toast toast;
                toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (!isAdaptiveLearning)
                    submitAnswers();
                else if (isAdaptiveLearning)
                    submitAdaptiveAnswers();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Builds the adaptive submission with one entry per loaded question, in list order. A question
     * that was shown has an entry in adaptiveOptionsById and sends its selected option ids with
     * its own course and module ids; an unshown one sends no option list, the parsed courseId and
     * the first question's module id. Five questions with two visited give five entries, two
     * carrying answer lists.
     */
    public void submitAdaptiveAnswers() {
        try {
            ModelSubmitAdaptiveAssessment data = new ModelSubmitAdaptiveAssessment();

            List<ModelSubmitAdaptiveOption> assessmentDetails = new ArrayList<>();
            // If the questions never loaded, adaptiveQuestions is null; the exception is caught
            // below and nothing is posted.
            for (int i = 0; i < adaptiveQuestions.size(); i++) {
                ModelAdaptiveQuestion question = adaptiveQuestions.get(i);

                ModelSubmitAdaptiveOption body = new ModelSubmitAdaptiveOption();
                if (adaptiveOptionsById.containsKey(question.getId())) {
                    body.setReferenceQuestionID(question.getId());
                    body.setOptionType(question.getOptionType());
                    body.setCourseId(question.getCourseId());
                    body.setModuleId(question.getModuleId());

                    List<ModelAdaptiveOption> options = adaptiveOptionsById.get(question.getId());

                    // Only options whose selected flag is set are sent; a visited question with
                    // nothing chosen sends an empty list.
                    List<Integer> optionAnswerIDs = new ArrayList<>();
                    for (int j = 0; j < options.size(); j++) {
                        ModelAdaptiveOption optionsBody = options.get(j);
                        if (optionsBody.isSelected()) {
                            optionAnswerIDs.add(optionsBody.getAssessmentOptionID());
                        }
                    }
                    body.setOptionAnswerId(optionAnswerIDs);

                } else {
                    body.setReferenceQuestionID(question.getId());
                    body.setOptionType(question.getOptionType());
                    // Integer.parseInt throws on a non-numeric courseId; the catch prints it and
                    // no request is sent.
                    body.setCourseId(Integer.parseInt(courseId));
                    body.setModuleId(adaptiveQuestions.get(0).getModuleId());
                }

                assessmentDetails.add(body);
            }
            data.setaPIPostQuestionDetails(assessmentDetails);

            DebugLog.logVerbose("adaptive submit", "exxex");
            submitAdaptiveAssessment(data);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Builds the regular submission. The header carries the parsed configuration, course and
     * module ids and the three mode flags, and each loaded question adds one entry with its id,
     * option type, selected option ids and any stored subjective text. Parsing or null failures
     * are printed and nothing is posted.
     */
    public void submitAnswers() {
        try {
            ModelSubmitAssessment data = new ModelSubmitAssessment();

            data.setAssessmentSheetConfigID(Integer.parseInt(assessmentConfigId));

            data.setCourseID(Integer.parseInt(courseId));
            data.setModuleID(Integer.parseInt(moduleId));
            // The empty section is overwritten with "objective" in submitAssessment.
            data.setSection("");
            data.setPreAssessment(isPreAssessment);
            data.setAdaptiveLearning(isAdaptiveLearning);
            data.setContentAssessment(isContentAssessment);

            List<ModelSubmitAssessmentOptions> assessmentDetails = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                ModelAssessmentQuestions question = questions.get(i);

                ModelSubmitAssessmentOptions body = new ModelSubmitAssessmentOptions();
                // Both branches attach this list, so every entry carries one; questions that were
                // never shown keep it empty.
                List<Integer> optionAnswerIDs = new ArrayList<>();
                if (optionsById.containsKey(question.getId())) {
                    body.setReferenceQuestionID(question.getId());
                    body.setOptionType(question.getOptionType());


                    // Selections live on the ModelOptions objects the option adapter changed, so
                    // this reads the state as last seen on screen.
                    List<ModelOptions> options = optionsById.get(question.getId());

                    for (int j = 0; j < options.size(); j++) {
                        ModelOptions optionsBody = options.get(j);
                        if (optionsBody.isSelected()) {
                            optionAnswerIDs.add(optionsBody.getAssessmentOptionID());
                        }
                    }
                    body.setOptionAnswerId(optionAnswerIDs);
                    // Scans subjectiveAnswers for a key equal to this question id; keys are
                    // unique, so at most one answer is set.
                    for (Map.Entry<Integer, String> item : subjectiveAnswers.entrySet()) {
                        int subjectiveQue = item.getKey();
                        String answer = item.getValue();
                        if (subjectiveQue == question.getId()) {
                            body.setSelectedAnswer(answer);
                        }
                    }
                } else {
                    // A question that was never shown sends its id and option type with an empty
                    // answer list.
                    body.setReferenceQuestionID(question.getId());
                    body.setOptionType(question.getOptionType());
                    body.setOptionAnswerId(optionAnswerIDs);

                    for (Map.Entry<Integer, String> item : subjectiveAnswers.entrySet()) {
                        int subjectiveQue = item.getKey();
                        String answer = item.getValue();
                        if (subjectiveQue == question.getId()) {
                            body.setSelectedAnswer(answer);
                        }
                    }
                }

                assessmentDetails.add(body);
            }
            data.setaPIPostQuestionDetails(assessmentDetails);

            DebugLog.logVerbose("xex", "exxex");
            submitAssessment(data);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Option list for one regular question. It reads the list registered in optionsById, draws
     * each option as a radio button for "SingleSelection" questions and as a checkbox otherwise,
     * with either text or an image, and on a tap updates the selected flags in that list, records
     * the question as answered and redraws.
     */
    private class AssessmentOptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        List<ModelOptions> options;
        ModelAssessmentQuestions question;

        public AssessmentOptionAdapter(int refQuestionId, ModelAssessmentQuestions question) {
            // The show methods put this entry just before constructing the adapter, so the lookup
            // finds the question's registered list.
            options = optionsById.get(refQuestionId);
            this.question = question;
            inflater = (LayoutInflater) AssessmentActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh holder is made on each call but is replaced by the one stored in the tag
            // when a row view is reused.
            OptionViewHolder holder = new OptionViewHolder();

            if (view == null) {
                view = inflater.inflate(R.layout.item_options, viewGroup, false);

                holder.checkOption = view.findViewById(R.id.checkOption);
                holder.radioOption = view.findViewById(R.id.radioOption);
                holder.cardContainer = view.findViewById(R.id.cardContainer);
                holder.imageOption = view.findViewById(R.id.imgQueOption);
                view.setTag(holder);
            } else {
                holder = (OptionViewHolder) view.getTag();
            }
            // The option type is read from the question at currentIndex; the show methods rebuild
            // this adapter on each question change, so this is the question it was built for.
            final ModelAssessmentQuestions assessmentQuestion = questions.get(currentIndex);
            final ModelOptions option = options.get(position);

            if (assessmentQuestion.getOptionType().equalsIgnoreCase("SingleSelection")) {
                // Radio selection
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                // Options without a content path show HTML text; those with one show the image and
                // blank the label.
                if (option.getOptionContentPath() == null || option.getOptionContentPath().isEmpty()) {
                    holder.imageOption.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.radioOption.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.radioOption.setText(Html.fromHtml(option.getOptionText()));
                    }
                } else {
                    holder.imageOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setText("");
                    com.bumptech.glide.Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + option.getOptionContentPath()).into(holder.imageOption);
                }
            } else {
                // Check selection
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                if (option.getOptionContentPath() == null || option.getOptionContentPath().isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.checkOption.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                        holder.radioOption.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.checkOption.setText(Html.fromHtml(option.getOptionText()));
                        holder.radioOption.setText(Html.fromHtml(option.getOptionText()));
                    }
                } else {
                    holder.imageOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setText("");
                    com.bumptech.glide.Glide.with(AssessmentActivity.this).load(ApiClient.baseUrl + option.getOptionContentPath()).into(holder.imageOption);
                }
            }

            // The checked state is re-applied from the model on every bind, because row views are
            // reused.
            if (option.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // A radio tap on a single-selection question selects only the tapped option: with four
            // options and position 2 tapped, the flags become false, false, true, false. Otherwise
            // it toggles that option. Each remove/add pair puts the object back at its own index,
            // so the order does not change.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelOptions optionView = options.get(position);

                    if (assessmentQuestion.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelOptions optionData = options.get(i);
                            if (i == position) {
                                optionData.setSelected(true);
                            } else {
                                optionData.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, optionData);
                        }
                    } else {
                        if (optionView.isSelected()) {
                            optionView.setSelected(false);
                        } else {
                            optionView.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, optionView);
                    }

                    // Records the question as answered under its position (the mQuestionText tag),
                    // hands the whole map to the question and redraws the rows.
                    int questionId = (int) mQuestionText.getTag();
                    questionStatus.put(questionId, true);
                    question.setQuestionStatusMap(questionStatus);
                    question.setAnswered(true);
                    notifyDataSetChanged();
                }
            });

            // Applies the same selection rules as the radio handler; this is the handler reached
            // on multi-selection rows, where only the checkbox is visible.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelOptions optionView = options.get(position);

                    if (assessmentQuestion.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelOptions optionData = options.get(i);
                            if (i == position) {
                                optionData.setSelected(true);
                            } else {
                                optionData.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, optionData);
                        }
                    } else {
                        if (optionView.isSelected()) {
                            optionView.setSelected(false);
                        } else {
                            optionView.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, optionView);
                    }

                    int questionId = (int) mQuestionText.getTag();
                    questionStatus.put(questionId, true);
                    question.setAnswered(true);
                    question.setQuestionStatusMap(questionStatus);

                    notifyDataSetChanged();
                }
            });

            // Tapping an option image opens it in OpenMediaActivity with the option path behind a
            // fixed string prefix rather than ApiClient.baseUrl.
            holder.imageOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent OpenImage = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    OpenImage.putExtra("OnLinePath", "AZURE" + option.getOptionContentPath());
                    OpenImage.putExtra("Type", "image");
                    OpenImage.putExtra("IsOnline", true);
                    startActivity(OpenImage);
                }
            });

            return view;
        }

        /**
         * Row view references cached in the row's tag, so reuse skips findViewById.
         */
        private class OptionViewHolder {
            private CardView cardContainer;
            private AppCompatRadioButton radioOption;
            private AppCompatCheckBox checkOption;
            private AppCompatImageView imageOption;
        }
    }

    /**
     * Option list for one adaptive question, reading adaptiveOptionsById. It draws text-only rows,
     * radio buttons for "SingleSelection" and checkboxes otherwise, and a tap updates the selected
     * flags and the question's answered flag; nothing is recorded in questionStatus here.
     */
    private class AdaptiveOptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        List<ModelAdaptiveOption> options;
        ModelAdaptiveQuestion question;

        public AdaptiveOptionAdapter(int refQuestionId, ModelAdaptiveQuestion question) {
            // Filled by the show method just before construction.
            options = adaptiveOptionsById.get(refQuestionId);
            this.question = question;
            inflater = (LayoutInflater) AssessmentActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            AdaptiveOptionViewHolder holder = new AdaptiveOptionViewHolder();

            if (view == null) {
                view = inflater.inflate(R.layout.item_options, viewGroup, false);

                holder.checkOption = view.findViewById(R.id.checkOption);
                holder.radioOption = view.findViewById(R.id.radioOption);
                holder.cardContainer = view.findViewById(R.id.cardContainer);
                view.setTag(holder);
            } else {
                holder = (AdaptiveOptionViewHolder) view.getTag();
            }
            // The current adaptive question decides the button type; the adapter is rebuilt for
            // each question, so it matches the one passed in.
            final ModelAdaptiveQuestion assessmentQuestion = adaptiveQuestions.get(currentIndex);
            final ModelAdaptiveOption option = options.get(position);

            if (assessmentQuestion.getOptionType().equalsIgnoreCase("SingleSelection")) {
                // Radio selection
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.radioOption.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.radioOption.setText(Html.fromHtml(option.getOptionText()));
                }

            } else {
                // Check selection
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.checkOption.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.checkOption.setText(Html.fromHtml(option.getOptionText()));
                }
            }

            // Re-applied on each bind, since rows are reused.
            if (option.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // Same rules as the regular adapter: single selection clears every other option and
            // selects the tapped one, multi-selection toggles it, and the list order does not
            // change.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelAdaptiveOption optionView = options.get(position);

                    if (assessmentQuestion.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelAdaptiveOption optionData = options.get(i);
                            if (i == position) {
                                optionData.setSelected(true);
                            } else {
                                optionData.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, optionData);
                        }
                    } else {
                        if (optionView.isSelected()) {
                            optionView.setSelected(false);
                        } else {
                            optionView.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, optionView);
                    }

                    // Only the answered flag is set; submitAdaptiveAnswers reads the selections
                    // from adaptiveOptionsById.
                    question.setAnswered(true);
                    notifyDataSetChanged();
                }
            });

            // Checkbox rows use the same logic as the radio handler.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelAdaptiveOption optionView = options.get(position);

                    if (assessmentQuestion.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelAdaptiveOption optionData = options.get(i);
                            if (i == position) {
                                optionData.setSelected(true);
                            } else {
                                optionData.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, optionData);
                        }
                    } else {
                        if (optionView.isSelected()) {
                            optionView.setSelected(false);
                        } else {
                            optionView.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, optionView);
                    }

                    question.setAnswered(true);
                    notifyDataSetChanged();
                }
            });


            return view;
        }

        /**
         * Three cached views; adaptive rows have no image.
         */
        private class AdaptiveOptionViewHolder {
            private CardView cardContainer;
            private AppCompatRadioButton radioOption;
            private AppCompatCheckBox checkOption;
        }
    }
}
