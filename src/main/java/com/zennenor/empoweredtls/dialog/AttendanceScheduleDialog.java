/*
 * Lets the user pick one attendance day of a schedule and then opens the QR scan screen for that
 * day. onCreate binds the views and builds the API service and authorization header. It then
 * either loads the days from the server or, without a connection, shows an alert that closes the
 * calling screen. Loaded days go into AttendanceDaysAdapter, which keeps the single selected
 * position and disables days whose status is not NA. The scan button reads that selection and
 * passes the schedule, its details and the chosen date to the scanner.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceScheduleDialog extends Dialog {

    AppCompatButton mBtnCancelMarkAteendance;
    AppCompatButton mBtnScanForAttendance;
    ProgressBar mProgressBar;

    ListView mAttendanceDaysList;

    /**
     * Set only when the server returns a non-empty list; the adapter reads the selected date from
     * it.
     */
    List<ModelAttendanceCalender> attendanceCalendars;
    private AttendanceDaysAdapter daysAdapter;
    private ModelSchedule schedule;
    ModelScheduleDetails scheduleDetails;
    private APIInterface apiService;
    ILTScheduleList scheduleActivity;
    private String authToken;

    /**
     * The activity serves as the dialog's context, the context for toasts and the launcher of the
     * scan screen.
     */
    public AttendanceScheduleDialog(ILTScheduleList ILTScheduleList,
                                    ModelSchedule schedule, ModelScheduleDetails scheduleDetails) {
        super(ILTScheduleList);
        this.scheduleActivity = ILTScheduleList;
        this.schedule = schedule;
        this.scheduleDetails = scheduleDetails;
    }

    private void loadAttendanceDays() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The request identifies the session by schedule, course and module; the user id is sent
        // as 0.
        ModelILTInfo info = new ModelILTInfo();
        info.setScheduleID(schedule.getScheduleID());
        info.setCourseId(scheduleDetails.getCourseID());
        info.setModuleId(scheduleDetails.getModuleID());
        info.setUserId(0);

        Call<List<ModelAttendanceCalender>> call = apiService
                .getAttendanceDetails(authToken, info);
        call.enqueue(new Callback<List<ModelAttendanceCalender>>() {
            @Override
            public void onResponse(Call<List<ModelAttendanceCalender>> call,
                                   Response<List<ModelAttendanceCalender>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A non-empty body fills the list. Otherwise the dialog closes with a message:
                    // 204 means the schedule has no dates, and any other status, or an empty body,
                    // is reported as a generic error.
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        attendanceCalendars = response.body();

                        daysAdapter = new AttendanceDaysAdapter(attendanceCalendars);
                        mAttendanceDaysList.setAdapter(daysAdapter);
                    } else {
                        //handle UI for 204 no content available
                        if (response.code() == 204) {
                            dismiss();
                            Toast.makeText(scheduleActivity, "No Dates available",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            dismiss();
                            Toast.makeText(scheduleActivity, "Something went wrong...",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAttendanceCalender>> call, Throwable t) {
                // A network failure only hides the progress bar and logs, so the dialog stays open
                // with an empty list.
                mProgressBar.setVisibility(View.GONE);
                DebugLog.logVerbose("ILTSchedule", "Failure--> " + t.toString());
            }
        });
    }

    private void openQrScanner() {
        // Needs the days loaded first, because daysAdapter is assigned only when a non-empty list
        // arrives.
        String selectedDate = daysAdapter.getSelectedDate();
        // An empty string means no day was chosen; only a chosen date dismisses this dialog and
        // starts the scan screen.
        if (selectedDate.equals("")) {
            Toast.makeText(scheduleActivity, R.string.err_msg_select_attend_date,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            this.dismiss();
            Intent intent = new Intent(scheduleActivity, QRCodeScanActivity.class);
            intent.putExtra("modelScheduleDetails", scheduleDetails);
            intent.putExtra("modelSchedule", schedule);
            intent.putExtra("presentDate", selectedDate);
            scheduleActivity.startActivity(intent);
        }
    }

    private void setupListeners() {
        mBtnScanForAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openQrScanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBtnCancelMarkAteendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Row clicks only show a toast with the position; the selection itself comes from the
        // radio buttons in each row.
        mAttendanceDaysList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        ModelAttendanceCalender day = attendanceCalendars.get(position);
                        Toast.makeText(scheduleActivity, "Selected -> " + position, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showNoConnectionAlert() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(scheduleActivity.getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(scheduleActivity.getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(scheduleActivity.getResources().getString(R.string.ok));
        CustomAlertDialog dialog = new CustomAlertDialog(scheduleActivity, alertDialog);
        // -2 is WRAP_CONTENT for both width and height.
        dialog.getWindow().setLayout(-2, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Confirming closes the alert and finishes the schedule activity, so the user leaves that
        // screen too.
        dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                scheduleActivity.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_schedule_list_dialog);
        ButterKnife.bind(this);

        try {
            apiService = ApiClient
                    .getGsonRetrofitMain()
                    .create(APIInterface.class);
            authToken =
                    AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // The days are requested only when a connection is present; an exception while starting
        // the request is printed and the dialog stays open.
        if (NetworkUtils.isConnected(scheduleActivity)) {
            try {
                loadAttendanceDays();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoConnectionAlert();
        }

        // Single choice mode matches the one-radio-at-a-time rule the adapter enforces.
        mAttendanceDaysList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setupListeners();
    }

    /**
     * Renders one radio row per attendance day and remembers which position was tapped;
     * selectedPosition is -1 while nothing is chosen.
     */
    public class AttendanceDaysAdapter extends BaseAdapter {
        List<ModelAttendanceCalender> attendanceDays;
        private LayoutInflater inflater;
        private int selectedPosition = -1;

        public AttendanceDaysAdapter(List<ModelAttendanceCalender> attendanceDays) {
            this.attendanceDays = attendanceDays;
            inflater = (LayoutInflater) scheduleActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.attendanceDays.size();
        }

        @Override
        public Object getItem(int pos) {
            return attendanceDays.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return attendanceDays.indexOf(pos);
        }

        @Override
        public int getViewTypeCount() {
            // Each position gets its own view type, so a recycled row is reused only for the same
            // day, and the holiday colour and disabled state set in getView do not carry over to
            // another day. An empty list still reports one type, since the platform needs at least
            // one.
            return ((attendanceDays.size() == 0) ? 1 : attendanceDays.size());
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        //This class holds the member variables for every group in the list
        public class DayViewHolder {
            private RadioButton dayRadio;
            private CardView dayCard;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            final DayViewHolder holder;
            if (convertView == null) {
                holder = new DayViewHolder();
                convertView = inflater.inflate(R.layout.item_attendance_days,
                        parent, false);
                holder.dayRadio = convertView
                        .findViewById(R.id.radioOptionAttendanceDay);
                holder.dayCard = convertView
                        .findViewById(R.id.cardContainer);

                convertView.setTag(holder);
            } else {
                holder = (DayViewHolder) convertView.getTag();
            }

            ModelAttendanceCalender obj = attendanceDays.get(pos);
            // Any status other than NA, in any letter case, marks the day as a holiday: a red
            // card, the label suffixed with (Holiday), and a disabled radio that cannot be
            // selected.
            if (!obj.getAttendanceStatus().equalsIgnoreCase("NA")) {
                holder
                        .dayCard
                        .setCardBackgroundColor(scheduleActivity.getResources().getColor(R
                                .color
                                .review_red));
                holder
                        .dayRadio
                        .setText(AppUtils.formatDisplayDate(obj
                                .getAttendanceDate()) + " (Holiday)");
                holder.dayRadio.setEnabled(false);
            } else {
                holder.dayRadio.setText(AppUtils.formatDisplayDate(obj
                        .getAttendanceDate()));
            }
            // Only the stored position is checked, which keeps a single radio on across all rows.
            holder.dayRadio.setChecked(pos == selectedPosition);
            // The tag carries the row position, so the click handler can tell which day was
            // tapped.
            holder.dayRadio.setTag(pos);
            holder.dayRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClicked(v);
                }
            });
            return convertView;
        }

        private void onDayClicked(View view) {
            selectedPosition = (int) view.getTag();
            // Redrawing every row unchecks the previously chosen radio.
            notifyDataSetChanged();
        }

        /**
         * Reads from the dialog's list, which is the same list this adapter was built with;
         * returns an empty string when nothing is selected.
         */
        public String getSelectedDate() {
            String selectedDate = "";
            if (selectedPosition != -1) {
                selectedDate = attendanceCalendars
                        .get(selectedPosition)
                        .getAttendanceDate();
            }
            return selectedDate;
        }
    }
}
