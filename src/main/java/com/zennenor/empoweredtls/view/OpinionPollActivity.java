/*
 * Shows one poll passed in through the intent and lets the user either vote on it or see its
 * results. onCreate reads the poll and an isCompleted flag. When there is a connection, a
 * completed poll goes straight to loadPollTotals; otherwise resetViews shows up to five radio
 * options. The radio listener records the choice in selectedOption, and the submit button asks for
 * confirmation before submitVote posts the vote, which on success also ends in loadPollTotals.
 * loadPollTotals fetches per-option counts, and showResults swaps the radio options for labelled
 * rows and a pie chart. Both requests use authHeader and apiInterface, which are built once in
 * onCreate before any request can start.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.model.ModelOpinionPollSubmit;
import com.zennenor.empoweredtls.model.ModelPollSubmitResponse;
import com.zennenor.empoweredtls.model.ModelPollTotal;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;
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

public class OpinionPollActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radioOption1)
    AppCompatRadioButton mRadioOption1;
    @BindView(R.id.radioOption2)
    AppCompatRadioButton mRadioOption2;
    @BindView(R.id.radioOption3)
    AppCompatRadioButton mRadioOption3;
    @BindView(R.id.radioOption4)
    AppCompatRadioButton mRadioOption4;
    @BindView(R.id.radioOption5)
    AppCompatRadioButton mRadioOption5;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.questionLabel)
    AppCompatTextView mQuestionLabel;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.viewOption1)
    View viewOption1;
    @BindView(R.id.optionText1)
    AppCompatTextView optionText1;
    @BindView(R.id.viewOption2)
    View viewOption2;
    @BindView(R.id.optionText2)
    AppCompatTextView optionText2;
    @BindView(R.id.viewOption3)
    View viewOption3;
    @BindView(R.id.optionText3)
    AppCompatTextView optionText3;
    @BindView(R.id.viewOption4)
    View viewOption4;
    @BindView(R.id.optionText4)
    AppCompatTextView optionText4;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewOption5)
    View viewOption5;
    @BindView(R.id.optionText5)
    AppCompatTextView optionText5;

    /**
     * Retrofit service built in onCreate. Every request goes through it, and it stays null if
     * building the auth header or the client throws there.
     */
    private APIInterface apiInterface;
    /**
     * Holds "<token type> <access token>" from the current login and is sent as the authorization
     * value on both poll requests.
     */
    private String authHeader;
    /**
     * Read from the intent; true means the poll is already answered, so the screen opens on
     * results instead of on the options.
     */
    private boolean isCompleted = false;
    /**
     * The poll being shown, read from the intent's "modelOpinionPoll" parcelable; its id keys both
     * requests and its option texts fill the radio buttons and labels.
     */
    private ModelOpinionPoll opinionPoll;
    private List<ModelPollTotal> modelOpinionPollTotals=new ArrayList<>();
    /**
     * The chosen option as 1 to 5, matching the radio button positions; 0 means nothing is chosen
     * yet, and the confirm dialog then refuses to send a vote.
     */
    private int selectedOption=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_poll);
        ButterKnife.bind(this);

        // Blocks screenshots and screen recording of this screen
        if(SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Lets a long question scroll inside its own view; tapping it also opens the full text in
        // a dialog, set up at the end of onCreate.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Any failure while setting up the back arrow is only logged, so the screen still opens
        // without it.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        try {
            // If the login response is missing this line throws, the trace is printed, and
            // authHeader and apiInterface both stay null.
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chart stays hidden until showResults has at least one non-zero count to draw.
        mPieChart.setVisibility(View.GONE);

        isCompleted = getIntent().getBooleanExtra("isCompleted", false);
        opinionPoll = getIntent().getExtras().getParcelable("modelOpinionPoll");

        // Without a connection nothing is loaded, and the dialog's OK button closes the screen.
        if (NetworkUtils.isConnected(this)) {
            // This runs before the change listener below is attached, so it cannot change
            // selectedOption.
            mRadioGroup.clearCheck();

            // The completed path shows the scroll view at once and fills it when the totals
            // arrive; the voting path hides it and shows only the radio options.
            if (isCompleted) {
                scrollView.setVisibility(View.VISIBLE);
                loadPollTotals();
            } else {
                scrollView.setVisibility(View.GONE);
                resetViews();
            }

        } else {
            showNoConnectionDialog();
        }

        // Maps the checked button to its position. clearCheck reports -1, which matches no case
        // and leaves the last value in place.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioOption1:
                        selectedOption = 1;
                        break;
                    case R.id.radioOption2:
                        selectedOption = 2;
                        break;
                    case R.id.radioOption3:
                        selectedOption = 3;
                        break;
                    case R.id.radioOption4:
                        selectedOption = 4;
                        break;
                    case R.id.radioOption5:
                        selectedOption = 5;
                        break;
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked again on every tap, not only at start; with none, the
                // same dialog appears and its OK button closes the screen.
                if (NetworkUtils.isConnected(OpinionPollActivity.this)) {

                    showSubmitConfirmDialog();

                } else {
                    showNoConnectionDialog();
                }
            }
        });

        // Shows the whole question text in a cancelable dialog that has no buttons.
        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OpinionPollActivity.this);
                alertDialog.setMessage(opinionPoll.getQuestion());
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });
    }

    /**
     * Posts a vote for the option at the given position (1 to 5), and this parameter shadows the
     * field of the same name. A non-null body leads to the results being fetched and shown, while
     * a null body only hides the progress bar and shows no message. A network failure, or an
     * exception while handling the response, shows the pollSubmitFail toast.
     */
    private void submitVote(int selectedOption) {
        mProgressBar.setVisibility(View.VISIBLE);

        ModelOpinionPollSubmit modelOpinionSubmit = new ModelOpinionPollSubmit();
        // The request carries the poll's own id in both id fields.
        modelOpinionSubmit.setId(opinionPoll.getId());
        modelOpinionSubmit.setPollsId(opinionPoll.getId());

        // Only the chosen option's text is sent. For example, selectedOption 3 sends option3 as
        // the poll's third option text and sets option1, 2, 4 and 5 to null.
        switch (selectedOption) {
            case 1:
                modelOpinionSubmit.setOption1(opinionPoll.getOption1());
                modelOpinionSubmit.setOption2(null);
                modelOpinionSubmit.setOption3(null);
                modelOpinionSubmit.setOption4(null);
                modelOpinionSubmit.setOption5(null);
                break;
            case 2:
                modelOpinionSubmit.setOption1(null);
                modelOpinionSubmit.setOption2(opinionPoll.getOption2());
                modelOpinionSubmit.setOption3(null);
                modelOpinionSubmit.setOption4(null);
                modelOpinionSubmit.setOption5(null);
                break;
            case 3:
                modelOpinionSubmit.setOption1(null);
                modelOpinionSubmit.setOption2(null);
                modelOpinionSubmit.setOption3(opinionPoll.getOption3());
                modelOpinionSubmit.setOption4(null);
                modelOpinionSubmit.setOption5(null);
                break;
            case 4:
                modelOpinionSubmit.setOption1(null);
                modelOpinionSubmit.setOption2(null);
                modelOpinionSubmit.setOption3(null);
                modelOpinionSubmit.setOption4(opinionPoll.getOption4());
                modelOpinionSubmit.setOption5(null);
                break;
            case 5:
                modelOpinionSubmit.setOption1(null);
                modelOpinionSubmit.setOption2(null);
                modelOpinionSubmit.setOption3(null);
                modelOpinionSubmit.setOption4(null);
                modelOpinionSubmit.setOption5(opinionPoll.getOption5());
                break;
        }

        Call<ModelPollSubmitResponse> call = apiInterface.submitPoll(authHeader, modelOpinionSubmit);
        call.enqueue(new Callback<ModelPollSubmitResponse>() {
            @Override
            public void onResponse(Call<ModelPollSubmitResponse> call, Response<ModelPollSubmitResponse> response) {

                try {
                    // Retrofit leaves body() null for a non-success HTTP status, so such a
                    // response ends silently here.
                    if (response.body() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        // On success, the same totals request used for completed polls switches
                        // the screen to results.
                        loadPollTotals();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPollSubmitResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the per-option totals for this poll and hands them to showResults; the progress bar
     * replaces the submit button while the request runs.
     */
    private void loadPollTotals() {
        showProgress();
        Call<List<ModelPollTotal>> call = apiInterface.getPollTotal(authHeader, opinionPoll.getId());
        call.enqueue(new Callback<List<ModelPollTotal>>() {
            @Override
            public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
                try {

                    // hideProgress makes the submit button visible again, so it must run before
                    // showResults, which then makes it invisible; in the reverse order the button
                    // would stay tappable on the results screen.
                    hideProgress();
                    // A null body leaves the screen unchanged with no dialog. Any exception thrown
                    // from showResults, such as a totals list with fewer entries than the option
                    // count, is only printed.
                    if (response.body() != null) {
                        showResults(response.body());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPollTotal>> call, Throwable t) {
                // Once the screen is left there is no window to show a dialog on.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showServerErrorDialog();
            }
        });
    }

    /**
     * Puts the screen into voting mode. It sets the question, hides every radio button, the chart
     * and the five result rows, then shows one radio button per counted option. An exception, such
     * as a null option text inside countOptions, is logged and leaves all options hidden.
     */
    private void resetViews() {

        try {
            mQuestionText.setText(opinionPoll.getQuestion());

            mRadioOption1.setVisibility(View.GONE);
            mRadioOption2.setVisibility(View.GONE);
            mRadioOption3.setVisibility(View.GONE);
            mRadioOption4.setVisibility(View.GONE);
            mRadioOption5.setVisibility(View.GONE);

            mPieChart.setVisibility(View.GONE);
            mRadioGroup.clearCheck();

            optionText1.setVisibility(View.GONE);
            optionText2.setVisibility(View.GONE);
            optionText3.setVisibility(View.GONE);
            optionText4.setVisibility(View.GONE);
            optionText5.setVisibility(View.GONE);

            viewOption1.setVisibility(View.GONE);
            viewOption2.setVisibility(View.GONE);
            viewOption3.setVisibility(View.GONE);
            viewOption4.setVisibility(View.GONE);
            viewOption5.setVisibility(View.GONE);

            showOptions(countOptions());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Counts the options whose text is non-empty, checking all five regardless of position.
     * showOptions then reveals the first that many positions, and showResults reads that many
     * totals entries. A null option text throws NullPointerException here, which ends in the catch
     * of resetViews or of the totals callback.
     */
    private int countOptions() {
        int numberOfObjects = 0;

        if (opinionPoll.getOption1().length() > 0) {
            numberOfObjects += 1;
        }
        if (opinionPoll.getOption2().length() > 0) {
            numberOfObjects += 1;
        }
        if (opinionPoll.getOption3().length() > 0) {
            numberOfObjects += 1;
        }
        if (opinionPoll.getOption4().length() > 0) {
            numberOfObjects += 1;
        }
        if (opinionPoll.getOption5().length() > 0) {
            numberOfObjects += 1;
        }

        return numberOfObjects;
    }

    /**
     * Switches the screen to results by hiding the radio buttons and the submit button. For each
     * position i from 0 to count-1 it reads totals entry i and uses only count i+1 and option text
     * i+1 from it, so the list is read one entry per option. Each result row is shown with its
     * label even when its count is zero and it gets no slice.
     */
    private void showResults(List<ModelPollTotal> modelPollTotals) {
        scrollView.setVisibility(View.VISIBLE);
        mQuestionText.setText(opinionPoll.getQuestion());

        mRadioOption1.setVisibility(View.GONE);
        mRadioOption2.setVisibility(View.GONE);
        mRadioOption3.setVisibility(View.GONE);
        mRadioOption4.setVisibility(View.GONE);
        mRadioOption5.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rows below do
        // not shift.
        mButtonSubmit.setVisibility(View.INVISIBLE);

        int count = countOptions();

        // This array holds one color per pie entry, filled as each entry is added, so a
        // zero-count option takes no slot and each slice keeps its own option's color.
        int[] colorClassArray = new int[5];
        ArrayList<PieEntry> yVals = new ArrayList<>();

        // Example: with count 3 and entries giving count1 = 4, count2 = 0 and count3 = 2, the
        // slices are [4, 2]. The first and third options' colors go into slots 0 and 1, and row 2
        // is still labelled.
        for (int i=0;i<count;i++){
            ModelPollTotal modelOpinionPollTotal=modelPollTotals.get(i);

            switch (i){
                case 0:
                    if (modelOpinionPollTotal.getCount1() > 0) {
                        yVals.add(new PieEntry(modelOpinionPollTotal.getCount1()));
                        colorClassArray[yVals.size() - 1] = Color.rgb(255, 161, 181);
                    }
                    optionText1.setText(modelOpinionPollTotal.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (modelOpinionPollTotal.getCount2() > 0) {
                        yVals.add(new PieEntry(modelOpinionPollTotal.getCount2()));
                        colorClassArray[yVals.size() - 1] = Color.rgb(134, 199, 243);
                    }
                    optionText2.setText(modelOpinionPollTotal.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (modelOpinionPollTotal.getCount3() > 0) {
                        yVals.add(new PieEntry(modelOpinionPollTotal.getCount3()));
                        colorClassArray[yVals.size() - 1] = Color.rgb(255, 226, 15);
                    }
                    optionText3.setText(modelOpinionPollTotal.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (modelOpinionPollTotal.getCount4() > 0) {
                        yVals.add(new PieEntry(modelOpinionPollTotal.getCount4()));
                        colorClassArray[yVals.size() - 1] = Color.rgb(241, 242, 244);
                    }
                    optionText4.setText(modelOpinionPollTotal.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (modelOpinionPollTotal.getCount5() > 0) {
                        yVals.add(new PieEntry(modelOpinionPollTotal.getCount5()));
                        colorClassArray[yVals.size() - 1] = Color.rgb(147, 217, 217);
                    }
                    optionText5.setText(modelOpinionPollTotal.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);
                    break;
            }
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        PieData data = new PieData(dataSet);
        dataSet.setColors(colorClassArray);

        // The chart's description and legend are turned off, and the option labels appear in the
        // result rows instead.
        mPieChart.setDescription(null);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        // Slices animate in along the Y axis over 1000 ms.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(android.R.color.transparent);

        // isEmpty is true when no entry was added, meaning every count was zero, and the chart is
        // then hidden instead of drawn blank.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a loading state by hiding the progress bar and bringing the submit button back;
     * showProgress does the reverse.
     */
    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Reveals radio buttons 1 to numberOfOptions with the poll's texts and copies the same texts
     * to the result labels. A count of 0 or above 5 reveals no button, while the radio group
     * itself is always made visible.
     */
    private void showOptions(int numberOfOptions) {
        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);

        // Falls through so that every option up to numberOfOptions is shown
        switch (numberOfOptions) {
            case 5:
                mRadioOption5.setText(opinionPoll.getOption5());
                mRadioOption5.setVisibility(View.VISIBLE);
                optionText5.setText(opinionPoll.getOption5());
            case 4:
                mRadioOption4.setText(opinionPoll.getOption4());
                mRadioOption4.setVisibility(View.VISIBLE);
                optionText4.setText(opinionPoll.getOption4());
            case 3:
                mRadioOption3.setText(opinionPoll.getOption3());
                mRadioOption3.setVisibility(View.VISIBLE);
                optionText3.setText(opinionPoll.getOption3());
            case 2:
                mRadioOption2.setText(opinionPoll.getOption2());
                mRadioOption2.setVisibility(View.VISIBLE);
                optionText2.setText(opinionPoll.getOption2());
            case 1:
                mRadioOption1.setText(opinionPoll.getOption1());
                mRadioOption1.setVisibility(View.VISIBLE);
                optionText1.setText(opinionPoll.getOption1());
                break;
            default:
                break;
        }
    }

    /**
     * Error dialog with a single OK button that closes this screen. Back or a tap outside also
     * cancels it, which leaves the screen open with nothing loaded.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);

        // The dialog sizes itself to its content over a transparent window background.
        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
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
     * Shown when the totals request fails. OK replaces the fragment in R.id.container with a new
     * home page, adds that change to the back stack under "HOME", then dismisses the dialog and
     * finishes this activity.
     */
    private void showServerErrorDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);

        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new FragmentHomePage());
                fragmentTransaction.addToBackStack("HOME");
                fragmentTransaction.commit();
                alertDialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }

    /**
     * Yes/No confirmation shown before voting. The selection is checked only after Yes, so the
     * dialog appears even when nothing is chosen, and Yes then just shows the selectOneOption
     * toast. No only dismisses the dialog.
     */
    private void showSubmitConfirmDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.submitPollAlert));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);

        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();

                if (selectedOption > 0) {
                    submitVote(selectedOption);
                } else {
                    Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                }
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
}
