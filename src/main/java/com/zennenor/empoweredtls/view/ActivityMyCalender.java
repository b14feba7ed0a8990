/*
 * Shows a month calendar with event markers and, below it, a list of events grouped by day.
 * onCreate binds the views, selects the current month and year in the spinners, builds the auth
 * header and calls loadMonthEvents, which requests the chosen month through fetchCalendarEvents. A
 * day click requests the range from that day to the end of its month through fetchEvents. Both
 * response handlers draw markers from calendarEvents and then call sortEventsByDate, which groups
 * fetchedEvents by day into a new CalendarDayAdapter. In both handlers a null body, or an
 * exception while handling the response, shows a server-error toast and closes the screen.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.zennenor.empoweredtls.adapter.CalendarDayAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.IconDrawables;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyCalender extends ActivityBase {

    /**
     * View fields are package-private and null until ButterKnife.bind runs;
     * ActivityMyCalender_ViewBinding assigns them and wires mRefreshButton to loadMonthEvents.
     */
    RecyclerView mRecycleCalender;
    AppCompatButton mRefreshButton;
    Toolbar toolbar;
    CalendarView calendarView;
    AppCompatTextView mNoEvent;
    ProgressBar mProgressBar;
    AppCompatSpinner mMonthSpinner;


    private ArrayAdapter<String> monthAdapter;
    private ArrayAdapter<String> yearAdapter;
    AppCompatSpinner mYearSpinner;
    /**
     * These lists back the spinners; loadMonthEvents parses the selected yearList entry with
     * Integer.parseInt, so every year string must be numeric.
     */
    private List<String> monthList;
    private List<String> yearList;
    /**
     * Events from the month request or a day-click request. sortEventsByDate groups this list, so
     * it must be set before that method runs.
     */
    private List<ModelCalenderEvents> fetchedEvents = new ArrayList<>();
    /**
     * Replaced with a new adapter by each sortEventsByDate call; stays null until the first
     * non-empty response.
     */
    private CalendarDayAdapter sortedEventsAdapter;
    private List<ModelSortedEvents> sortedEvents = new ArrayList<>();
    /**
     * Events of the whole month from the last non-empty month request. Both response handlers draw
     * markers only from this list, so a day click, which changes only fetchedEvents, keeps the
     * month's markers.
     */
    private List<ModelCalenderEvents> calendarEvents = new ArrayList<>();
    private APIInterface apiInterface;
    /**
     * Token type and access token from AppSession.loginResponse joined by one space; built once in
     * onCreate and sent with each request.
     */
    private String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_calender);

        // Must run before any view field is used, since every view field is null until this call.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while
        // SubjectIcons.cacheEnabled is set.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar may return null; the guard turns that case into a logged exception
        // instead of a crash.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        String[] monthArray = getResources().getStringArray(R.array.monthArray);
        String[] yearArray = getResources().getStringArray(R.array.yearArray);

        monthList = new ArrayList<>();
        yearList = new ArrayList<>();

        monthList = Arrays.asList(monthArray);
        yearList = Arrays.asList(yearArray);

        monthAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, monthList);
        yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, yearList);

        mMonthSpinner.setAdapter(monthAdapter);
        mYearSpinner.setAdapter(yearAdapter);

        Calendar calendar = Calendar.getInstance();

        int monthOfTheYear = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        // Spinner position n is used as Calendar month n (0 is January), here and in
        // loadMonthEvents, so monthArray must list January first.
        mMonthSpinner.setSelection(monthOfTheYear);

        // The year is matched by its text, so the current year is selected only when yearArray
        // holds it as a plain number string.
        int yearRelatedIndex = yearList.indexOf(String.valueOf(currentYear));
        mYearSpinner.setSelection(yearRelatedIndex);

        apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        authHeader = AppSession.loginResponse.getToken_type() + " "
                + AppSession.loginResponse.getAccess_token();

        // Runs after both spinners are set, because it reads their selected positions to build the
        // first request.
        loadMonthEvents();

        calendarView.setOnDayClickListener((eventDay) -> {

            // The range runs from the start of the clicked day to the end of the month's last day.
            String selectedDateOnClick = AppUtils.formatMillis(eventDay.getCalendar().getTimeInMillis(),
                    "yyyy-MM-dd 00:00:00");

            // The range ends on the last day of the clicked day's month. The calendar created in
            // onCreate is moved there, so the clicked day itself is left as it is.
            calendar.setTimeInMillis(eventDay.getCalendar().getTimeInMillis());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            String lastDateOfSelectedMonth = AppUtils.formatMillis(calendar.getTimeInMillis(),
                    "yyyy-MM-dd 23:59:59");

            // Replacing the space gives ISO-like local timestamps, e.g. "2024-03-05 00:00:00"
            // becomes "2024-03-05T00:00:00".
            String selectedDateOnClickT = selectedDateOnClick.replace(" ", "T");
            String lastDateOfSelectedMonthT = lastDateOfSelectedMonth.replace(" ", "T");

            ModelCalenderRequestBody calenderRequestBodyOnDateClick
                    = new ModelCalenderRequestBody(selectedDateOnClickT, lastDateOfSelectedMonthT);

            // Example: clicking the 5th of a 31-day month requests that day at 00:00:00 through
            // the 31st at 23:59:59.
            fetchEvents(calenderRequestBodyOnDateClick);
        });

        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                // sortedEventsAdapter is created only after a non-empty response reaches
                // sortEventsByDate. Until then there is no list to bind again.
                if (sortedEventsAdapter != null) {
                    sortedEventsAdapter.onCalendarPageChanged();
                }
            }
        });

        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {

            }
        });
    }

    /**
     * Day-click request: only fetchedEvents is replaced, so the list shows the clicked range while
     * the markers stay those of the month.
     */
    private void fetchEvents(ModelCalenderRequestBody calenderRequestBodyOnDateClick) {

        mProgressBar.setVisibility(View.VISIBLE);

        apiInterface.getCalenderEvents(authHeader, calenderRequestBodyOnDateClick)
                .enqueue(new Callback<List<ModelCalenderEvents>>() {
                    @Override
                    public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {

                        try {
                            // Retrofit leaves body() null for a non-2xx response, so this check
                            // also sends server errors to the toast-and-finish branch.
                            if (response.body() != null) {

                                if (response.body().size() > 0) {

                                    mNoEvent.setVisibility(View.GONE);
                                    mRecycleCalender.setVisibility(View.VISIBLE);
                                    fetchedEvents = response.body();
                                    showEventsOnCalendar(calendarEvents);

                                    // sortEventsByDate hides the progress bar itself; its
                                    // ParseException is caught below and closes the screen.
                                    sortEventsByDate();

                                } else {

                                    mProgressBar.setVisibility(View.GONE);
                                    mNoEvent.setVisibility(View.VISIBLE);
                                    mRecycleCalender.setVisibility(View.GONE);
                                }

                            } else {

                                Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {

                        try {
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Turns each event's start into one EventDay marker. The start is read by fixed character
     * positions, so it must begin with yyyy-MM-dd: "2024-03-05 10:00:00" gives year 2024, month 3
     * (set as 2, because Calendar months count from 0) and day 5.
     */
    private void showEventsOnCalendar(List<ModelCalenderEvents> calendarEvents) {
        List<EventDay> events = new ArrayList<>();

        for(ModelCalenderEvents event : calendarEvents){
            String strDate = event.getStart();
            int year = Integer.parseInt(strDate.substring(0,4));
            int month = Integer.parseInt(strDate.substring(5,7));
            int date = Integer.parseInt(strDate.substring(8,10));

            // getInstance carries the current time of day; only year, month and day are replaced.
            // A start that is too short or not numeric throws, and the calling response handler
            // catches it.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, date);

            events.add(new EventDay(calendar, IconDrawables.createLayeredIcon(this, "")));
        }

        calendarView.setEvents(events);
    }

    /**
     * Month request: the response goes into both calendarEvents and fetchedEvents, so the markers
     * and the grouped list describe the same month.
     */
    private void fetchCalendarEvents(ModelCalenderRequestBody calenderRequestBodyOnDateClick) {

        mProgressBar.setVisibility(View.VISIBLE);

        apiInterface.getCalenderEvents(authHeader, calenderRequestBodyOnDateClick)
                .enqueue(new Callback<List<ModelCalenderEvents>>() {
                    @Override
                    public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {

                        try {
                            if (response.body() != null) {

                                if (response.body().size() > 0) {

                                    mNoEvent.setVisibility(View.GONE);
                                    mRecycleCalender.setVisibility(View.VISIBLE);
                                    calendarEvents = response.body();
                                    fetchedEvents = response.body();
                                    showEventsOnCalendar(calendarEvents);
                                    sortEventsByDate();

                                } else {

                                    mProgressBar.setVisibility(View.GONE);
                                    mNoEvent.setVisibility(View.VISIBLE);
                                    mRecycleCalender.setVisibility(View.GONE);
                                }

                            } else {

                                Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {

                        try {
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Groups fetchedEvents into one ModelSortedEvents per day, keyed by the start converted from
     * yyyy-MM-dd HH:mm:ss to yyyy-MM-dd. Groups appear in the order of each day's first event in
     * fetchedEvents, and events keep response order within a group; nothing is re-sorted. A start
     * that does not fit the input pattern raises ParseException to the caller.
     */
    private void sortEventsByDate() throws ParseException {

        sortedEvents = new ArrayList<>();

        for (ModelCalenderEvents event : fetchedEvents) {

            String date = AppUtils.convertDateFormat(event.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

            ModelSortedEvents modelSortedEvents = new ModelSortedEvents();
            modelSortedEvents.setDate(date);

            date = date.replace("-", "");

            // contains and indexOf match through ModelSortedEvents.equals. A matching group has
            // its list extended and is put back at the same index, so group positions do not move.
            if (sortedEvents.contains(modelSortedEvents)) {

                int positionOfItem = sortedEvents.indexOf(modelSortedEvents);
                modelSortedEvents = sortedEvents.get(positionOfItem);
                ArrayList<ModelCalenderEvents> calenderEventsArrayList = modelSortedEvents.getCalenderEventsArrayList();
                calenderEventsArrayList.add(event);
                modelSortedEvents.setCalenderEventsArrayList(calenderEventsArrayList);
                sortedEvents.remove(positionOfItem);
                sortedEvents.add(positionOfItem, modelSortedEvents);

            } else {

                ArrayList<ModelCalenderEvents> eventItem = new ArrayList<>();
                eventItem.add(event);
                modelSortedEvents.setCalenderEventsArrayList(eventItem);
                sortedEvents.add(modelSortedEvents);
            }
        }

        // A new layout manager and adapter are built on every call, and the previous adapter is
        // dropped.
        mProgressBar.setVisibility(View.GONE);
        mRecycleCalender.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycleCalender.setLayoutManager(linearLayoutManager);
        sortedEventsAdapter = new CalendarDayAdapter(this, sortedEvents);
        mRecycleCalender.setAdapter(sortedEventsAdapter);
    }

    /**
     * Public because the refresh button in ActivityMyCalender_ViewBinding calls it. Builds the
     * whole-month range from the spinner selections, moves the calendar view to that month and
     * sends the request only when a connection is available.
     */
    public void loadMonthEvents() {

        int selectedYear = Integer.parseInt(yearList.get(mYearSpinner.getSelectedItemPosition()));
        int selectedMonth = mMonthSpinner.getSelectedItemPosition();
        // Calendar resolves set fields only when it next computes, so setting DAY_OF_MONTH to 1
        // before any read keeps a current day such as the 31st from pushing a shorter chosen month
        // into the next one.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendarView.setTag(Calendar.MONTH);
        calendarView.setDate(calendar.getTime());

        String firstDateOfSelectedMonth = AppUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd 00:00:00");

        // getActualMaximum gives the chosen month's length: a 29-day February yields the 1st at
        // 00:00:00 through the 29th at 23:59:59.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        String lastDateOfSelectedMonth = AppUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd 23:59:59");

        String firstDateOfSelectedMonthT = firstDateOfSelectedMonth.replace(" ", "T");
        String lastDateOfSelectedMonthT = lastDateOfSelectedMonth.replace(" ", "T");

        ModelCalenderRequestBody calenderRequestBody = new ModelCalenderRequestBody(firstDateOfSelectedMonthT, lastDateOfSelectedMonthT);

        // Offline, no request is sent. The dialog's OK button dismisses it and closes the screen,
        // while cancelling it by back or an outside touch leaves the screen open.
        if (NetworkUtils.isConnected(this))
            fetchCalendarEvents(calenderRequestBody);
        else {

            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customDialog = new CustomAlertDialog(this, modelAlertDialog);

            // The window is configured before show so that the dialog wraps its content over a
            // transparent background.
            customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setPositiveListener(() -> {
                customDialog.dismiss();
                finish();
            });
            customDialog.show();
        }
    }
}
