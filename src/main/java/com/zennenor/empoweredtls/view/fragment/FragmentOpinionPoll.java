/*
 * Shows one opinion poll from the fragment arguments, either as a question with up to five radio
 * choices or, once answered, as a pie chart of vote totals. onCreateView binds views, builds the
 * auth header and, when online, uses isCompleted to pick fetchPollTotals then showResults, or
 * showPollQuestion then showOptions. The radio listener stores the choice in selectedOption;
 * Submit asks for confirmation, then submitPoll posts it and, on a non-null reply, calls
 * fetchPollTotals so the screen switches to results. All calls share apiService and authToken from
 * onCreateView.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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

public class FragmentOpinionPoll extends Fragment {

    AppCompatTextView  mQuestionText;
    AppCompatButton    mButtonSubmit;
    PieChart           mPieChart;
    RadioGroup         mRadioGroup;
    AppCompatRadioButton mRadioOption1;
    AppCompatRadioButton mRadioOption2;
    AppCompatRadioButton mRadioOption3;
    AppCompatRadioButton mRadioOption4;
    AppCompatRadioButton mRadioOption5;
    AppCompatTextView    mNoPolls;
    AppCompatTextView  mQuestionLabel;
    ProgressBar        mProgressBar;
    View viewOption1;
    AppCompatTextView optionText1;
    View viewOption2;
    AppCompatTextView optionText2;
    View viewOption3;
    AppCompatTextView optionText3;
    View viewOption4;
    AppCompatTextView optionText4;
    ScrollView scrollView;

    /**
     * Poll read from the arguments in onCreateView. It supplies the question, the five option
     * texts and the id that countOptions, showPollQuestion, showOptions, showResults and the two
     * requests read, so those methods need it set first.
     */
    private ModelOpinionPoll opinionPoll;

    View rootView;

    /**
     * Read from the arguments; true opens the screen on the results view, false on the question
     * view.
     */
    private boolean isCompleted;

    View viewOption5;
    AppCompatTextView optionText5;
    /**
     * Chosen option from 1 to 5, set only by the radio group listener. 0 means nothing is chosen
     * yet, and the confirm dialog then shows a toast instead of submitting.
     */
    private int selectedOption;
    private APIInterface          apiService;

    /**
     * Header value built as token type, a space, then the access token. Every request here sends
     * it, so AppSession.loginResponse must already hold a login when the view is created.
     */
    private String authToken;

    public FragmentOpinionPoll() { selectedOption = 0; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must run right after inflation, because every widget field used below stays null
        // until ButterKnife.bind fills it.
        rootView = inflater.inflate(R.layout.fragment_opinion_poll, container, false);
        ButterKnife.bind(this, rootView);
        // The chart stays hidden until showResults has data and finds it non-empty.
        mPieChart.setVisibility(View.GONE);

        apiService = ApiClient.getPlainRetrofit().create(APIInterface.class);
        // For example, a token type "Bearer" and access token "abc" give "Bearer abc".
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        //Retrieve bundle data...
        isCompleted = getArguments().getBoolean("isCompleted");
        // The arguments bundle must carry the keys "isCompleted" and "modelOpinionPoll"; a missing
        // boolean reads as false, which means question mode.
        opinionPoll = getArguments().getParcelable("modelOpinionPoll");

        // The first request is made only when online; offline, a dialog is shown and neither view
        // is set up.
        if (NetworkUtils.isConnected(getActivity())) {
            mRadioGroup.clearCheck();
            // A completed poll shows the scroll view and loads totals from the server. An open
            // poll hides the scroll view and fills the radio buttons from the local poll data,
            // with no request.
            if (isCompleted) {
                scrollView.setVisibility(View.VISIBLE);
                fetchPollTotals();
            } else {
                scrollView.setVisibility(View.GONE);
                showPollQuestion();
            }
        } else {
            final ModelAlertDialog dialog = new ModelAlertDialog();
            dialog.setSuccess(false);
            dialog.setInfo(false);
            dialog.setAlertTitle(getResources().getString(R.string.noConnection));
            dialog.setAlertMsg(getResources().getString(R.string.noInternet));
            dialog.setPositiveEnabled(true);
            dialog.setNegativeEnabled(false);
            dialog.setNeutralEnabled(false);
            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alert = new CustomAlertDialog(getActivity(), dialog);
            // -2 is WRAP_CONTENT, so the dialog window sizes to its content in both directions.
            alert.getWindow().setLayout(-2, -2);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With back and outside taps disabled, the OK button is the only way to close the
            // dialog, so its listener always runs.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    // After OK, the poll area is replaced by the no-polls text, and the question
                    // label, Submit button and radio group are hidden.
                    mNoPolls.setVisibility(View.VISIBLE);
                    mQuestionLabel.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.GONE);
                    alert.dismiss(); }
            });
            alert.show();
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to its option number. An id of -1, which clearing the group
                // reports, matches no case and leaves selectedOption as it was.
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
            public void onClick(View view) {

                if (NetworkUtils.isConnected(getActivity())) {
                    // Confirmation comes first; whether an option is chosen is checked only after
                    // the user taps Yes.
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setMessage(getResources().getString(R.string.submitPollAlert));
                    alertBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // A value of 0 means no radio button has been checked since the
                            // fragment was created.
                            if (selectedOption > 0) {
                                submitPoll(selectedOption);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    alertBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { dialogInterface.dismiss(); }
                    });
                    alertBuilder.show();
                }else{
                    // Offline at submit time, the dialog only closes on OK; the choice and the
                    // views stay as they were, so the user can try again.
                    final ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    dialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alert = new CustomAlertDialog(getActivity(), dialog);
                    alert.getWindow().setLayout(-2, -2);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() { alert.dismiss(); }
                    });
                    alert.show();
                }
            }
        });

        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the question shows its full text in a cancelable dialog with no
                // buttons.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setMessage(opinionPoll.getQuestion());
                alertBuilder.setCancelable(true);
                alertBuilder.show();
            }
        });

        return rootView;
    }

    /**
     * Counts options with non-empty text. For example, options "Yes", "No", "", "", "" give 2.
     * Each option must be non-null because length() is called on it. The count is used elsewhere
     * as the number of leading options to show, so filled options are expected to come first.
     */
    private int countOptions() {
        int optionCount = 0;
        if (opinionPoll.getOption1().length() > 0) {
            optionCount++;
        }
        if (opinionPoll.getOption2().length() > 0) {
            optionCount++;
        }
        if (opinionPoll.getOption3().length() > 0) {
            optionCount++;
        }
        if (opinionPoll.getOption4().length() > 0) {
            optionCount++;
        }
        if (opinionPoll.getOption5().length() > 0) {
            optionCount++;
        }
        return optionCount;
    }

    /**
     * Shows the spinner, then requests the totals for this poll's id. Retrofit delivers the
     * callbacks on the main thread, so they can update views directly.
     */
    private void fetchPollTotals() {
        showLoading();
        apiService.getPollTotal(authToken, opinionPoll.getId()).enqueue(new Callback<List<ModelPollTotal>>() {
            @Override
            public void onFailure(Call<List<ModelPollTotal>> call, Throwable th) {
                // Once the screen is left there is nothing to tell.
                if (getActivity() == null) {
                    return;
                }
                // A failed request shows a non-cancelable error. Its OK replaces the container
                // with FragmentDashboardDesign2 under back-stack name DASHBOARD_2 when
                // AppConfig.limit is 2, and with FragmentHomePage under HOME otherwise.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                alertBuilder.setMessage(getResources().getString(R.string.server_error));
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, AppConfig.limit == 2? new FragmentDashboardDesign2() : new FragmentHomePage());
                        transaction.addToBackStack(AppConfig.limit == 2? "DASHBOARD_2" : "HOME");
                        transaction.commit();
                        dialog.dismiss();
                    }
                });
                alertBuilder.show();
            }

            @Override
            public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
                try {
                    // The spinner is hidden before the body check, so a reply with no body, which
                    // Retrofit gives for an unsuccessful status, leaves a screen with no results
                    // rather than a spinner.
                    hideLoading();
                    if (response.body() != null) {
                        showResults(response.body());
                    }
                } catch (Exception e) {
                    // Exceptions from showResults, such as a totals list shorter than the option
                    // count, end up here and are only printed, leaving the chart as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Spinner and Submit button swap visibility. hideLoading shows Submit even in results mode, so
     * showResults hides it again afterwards.
     */
    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Question mode: first resets everything, with all radio buttons, result labels, result views
     * and the chart hidden. Then showOptions reveals only as many radio buttons as countOptions
     * reports.
     */
    private void showPollQuestion() {

        try {
            mQuestionText.setText(opinionPoll.getQuestion());
            mRadioOption1.setVisibility(View.GONE);
            mRadioOption2.setVisibility(View.GONE);
            mRadioOption3.setVisibility(View.GONE);
            mRadioOption4.setVisibility(View.GONE);
            mRadioOption5.setVisibility(View.GONE);

            mPieChart.setVisibility(View.GONE);

            // Clearing here drops any check left from an earlier display of the question.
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

            // showOptions also writes the option texts into the result labels, but those stay
            // hidden until showResults sets new text and shows them.
            showOptions(countOptions());
        }catch (Exception ex) {
            // Any failure, such as a null option text in countOptions, is logged and leaves the
            // question view partly set up.
            DebugLog.logException(ex);
        }

    }

    /**
     * Results mode: hides the radio buttons and Submit, builds one pie slice per option with a
     * positive count, and shows each option's label and view from the totals list.
     */
    private void showResults(List<ModelPollTotal> pollTotalList) {
        scrollView.setVisibility(View.VISIBLE);
        mQuestionText.setText(opinionPoll.getQuestion());

        mRadioOption1.setVisibility(View.GONE);
        mRadioOption2.setVisibility(View.GONE);
        mRadioOption3.setVisibility(View.GONE);
        mRadioOption4.setVisibility(View.GONE);
        mRadioOption5.setVisibility(View.GONE);

        // INVISIBLE keeps the button's space in the layout while preventing another submission
        // from this view.
        mButtonSubmit.setVisibility(View.INVISIBLE);

        int optionCount = countOptions();
        // Five slots, one per possible slice. Slots are filled in entry order, not option order.
        int[] colors = new int[5];
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each list element holds the total for the option at the same position
        for (int i = 0; i < optionCount; i++) {
            // Element i must exist for every i below the option count, or get throws. For example,
            // with counts 4, 0 and 6 for three options, entries become [4, 6] and colors[0] and
            // colors[1] get the first and third option colors, so the second option's color is
            // never used.
            ModelPollTotal pollTotal = pollTotalList.get(i);
            switch (i) {
                case 0:
                    // Zero counts add no slice, so the entries list can be shorter than the option
                    // count. Each color goes to the slot of the entry just added.
                    if (pollTotal.getCount1() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount1()));
                        colors[entries.size() - 1] = Color.rgb(255, 206, 69);
                    }
                    // Labels come from the totals reply, not from the local poll, and are shown
                    // even when the count is zero.
                    optionText1.setText(pollTotal.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (pollTotal.getCount2() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount2()));
                        colors[entries.size() - 1] = Color.rgb(19, 158, 91);
                    }
                    optionText2.setText(pollTotal.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (pollTotal.getCount3() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount3()));
                        colors[entries.size() - 1] = Color.rgb(221, 79, 67);
                    }
                    optionText3.setText(pollTotal.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (pollTotal.getCount4() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount4()));
                        colors[entries.size() - 1] = Color.rgb(241, 242, 244);
                    }
                    optionText4.setText(pollTotal.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (pollTotal.getCount5() > 0) {
                        entries.add(new PieEntry(pollTotal.getCount5()));
                        colors[entries.size() - 1] = Color.rgb(147, 217, 217);
                    }
                    optionText5.setText(pollTotal.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The empty label is never shown, because the legend is turned off below.
        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);
        // Colors are set from all five array slots; the zero slots past the last entry are never
        // used.
        dataSet.setColors(colors);
        
        // A null description means no description text is drawn on the chart.
        mPieChart.setDescription(null);
        data.setValueTextSize(10f);
                data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        // Slices animate along the Y axis over 1000 ms.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(android.R.color.transparent);

        // The chart counts as empty when no entries were added, that is when every option's count
        // is zero; it is then hidden.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the spinner and shows the radio group. For example, a count of 3 enters at case 3 and
     * falls through cases 2 and 1, filling options 3, 2 and 1. A count of 0 or above 5 reaches
     * only the default, so no radio button is shown.
     */
    private void showOptions(int optionCount) {

        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);

        // Cases fall through so every option up to the count is shown
        switch (optionCount) {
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
            default:
        }
    }

    /**
     * Builds the submit body with the poll id in both the id and the polls-id fields. Only the
     * chosen option carries its text and the other four are null; for example, option 2 sends
     * option2 = the poll's second text. Callers pass 1 to 5 only, since the confirm dialog rejects
     * 0.
     */
    private void submitPoll(int selectedOption) {

        ModelOpinionPollSubmit submit = new ModelOpinionPollSubmit();
        submit.setId(opinionPoll.getId());
        submit.setPollsId(opinionPoll.getId());
        switch (selectedOption) {
            case 1:
                submit.setOption1(opinionPoll.getOption1());
                submit.setOption2(null);
                submit.setOption3(null);
                submit.setOption4(null);
                submit.setOption5(null);
                break;
            case 2:
                submit.setOption1(null);
                submit.setOption2(opinionPoll.getOption2());
                submit.setOption3(null);
                submit.setOption4(null);
                submit.setOption5(null);
                break;
            case 3:
                submit.setOption1(null);
                submit.setOption2(null);
                submit.setOption3(opinionPoll.getOption3());
                submit.setOption4(null);
                submit.setOption5(null);
                break;
            case 4:
                submit.setOption1(null);
                submit.setOption2(null);
                submit.setOption3(null);
                submit.setOption4(opinionPoll.getOption4());
                submit.setOption5(null);
                break;
            case 5:
                submit.setOption1(null);
                submit.setOption2(null);
                submit.setOption3(null);
                submit.setOption4(null);
                submit.setOption5(opinionPoll.getOption5());
        }

        // The callbacks use getActivity and getResources, which need the fragment still attached
        // when the reply arrives.
        apiService.submitPoll(authToken,
                              submit)
                .enqueue(new Callback<ModelPollSubmitResponse>() {
                                                                @Override
                                                                public void onFailure(Call<ModelPollSubmitResponse> call, Throwable th) {
                                                                    // Network or parse failure only shows a toast; the
                                                                    // question view and the chosen option stay, so
                                                                    // Submit can be tried again.
                                                                    Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                                                                }

                                                                @Override
                                                                public void onResponse(
                                                                        Call<ModelPollSubmitResponse> call, Response<ModelPollSubmitResponse> response) {
                                                                    try {
                                                                        if (response.body() != null) {
                                                                            // A non-null reply counts as success. Its content is
                                                                            // not read; loading the totals moves this same
                                                                            // screen into results mode through showResults.
                                                                            fetchPollTotals();
                                                                        } else {
                                                                            // A null body, as Retrofit returns for an
                                                                            // unsuccessful status, is treated like a failure.
                                                                            Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            });
    }

}
