/*
 * Covers the classroom side of the app under Robolectric: requesting a classroom slot, trainers
 * marking attendance by QR code and by OTP, the timetable, the calendar, notifications and pending
 * assignments. The helpers at the top are shared with AuditJobsTest. dashboard signs in, layout
 * gives views a fixed size so RecyclerView rows exist, row and texts pull rows out of lists, and
 * allText flattens a view tree into its text. Most tests start from a signed-in dashboard or
 * drawer entry and then build each following activity from the intent the previous screen
 * recorded.
 */
package com.zennenor.empoweredtls;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.messaging.RemoteMessage;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.TimeTableDetailsDialog;
import com.zennenor.empoweredtls.firebase.FirebaseNotificationService;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.view.ActivityAllPendingAssignments;
import com.zennenor.empoweredtls.view.ActivityMyCalender;
import com.zennenor.empoweredtls.view.ActivityPendingAssignmentDetails;
import com.zennenor.empoweredtls.view.ActivityTimeTable;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.AssessmentJobsTest;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.NotificationActivity;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import standin.Classroom;
import standin.LearningServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classroom requests, attendance, timetable, calendar, pending assignments, notifications. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    // ---- helpers shared with AuditJobsTest ----

    /** Signs in and opens the dashboard, with its first server calls answered. */
    static UjjivanDashboardActivity dashboard(String user, String password) throws Exception {
        // Signs in to the "KU" organisation, then opens the dashboard.
        StandIn.signIn(user, password, "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        // The dashboard is returned only after its private iltAccessList, read by reflection, has
        // entries. That shows the first server answers have arrived, which the drawer entries
        // need.
        StandIn.await(() -> !((List<?>) ReflectionHelpers.getField(dash, "iltAccessList")).isEmpty());
        return dash;
    }

    static void layout(View v) {
        // A RecyclerView binds rows only after measure and layout. A fixed 1080 by 6000 pixel size
        // is tall enough that the rows the tests read all get view holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The row view a RecyclerView shows at a position. */
    static View row(RecyclerView list, int position) {
        // Without the layout pass findViewHolderForAdapterPosition finds no holder. Even after it,
        // a position beyond the 6000-pixel height would have none.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a RecyclerView whose view of the given id shows the text. */
    static View row(RecyclerView list, int textId, String text) {
        // Lays out and checks every row in turn and returns the first whose text view shows
        // exactly the text, so duplicates resolve to the earliest row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            if (text.equals(((TextView) r.findViewById(textId)).getText().toString())) return r;
        }
        throw new AssertionError("no row " + text);
    }

    static String texts(ListView list) {
        StringBuilder out = new StringBuilder();
        Adapter a = list.getAdapter();
        // Each row is built fresh with a null convertView, so the list needs no layout first. Rows
        // are separated by newlines.
        for (int i = 0; i < a.getCount(); i++) out.append(allText(a.getView(i, null, list))).append('\n');
        return out.toString();
    }

    static String allText(View v) {
        // Any TextView, including buttons and edit fields, contributes its text plus a space. Its
        // children are not visited.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder out = new StringBuilder();
        // Group children are visited depth first in child order. A view that is neither a TextView
        // nor a group contributes an empty string.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(allText(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static String toast() {
        // Returns an empty string when no toast has been shown, so callers can use equals without
        // a null check.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    // ---- jobs ----

    @Test
    public void learnerRequestsAClassroomSlotAndStatesAvailability() throws Exception {
        LearningServer server = StandIn.server();
        // The course details screen below is opened for this signed-in learner.
        StandIn.signIn("ilt90", "Learn@123", "KU");
        // the course's "classroom" module, as FragmentCourseDetails opens it
        CourseDetailsNewActivity course = AssessmentJobsTest.courseDetails(102, "Session 2 Quadratic Equations");
        // Row 3 of the course details is the course's classroom module. Its launch button records
        // an intent whose ModuleID, 1024, names that module.
        AssessmentJobsTest.row(course, 3).findViewById(R.id.btn_Launch_study_material).performClick();
        Intent open = shadowOf(course).getNextStartedActivity();
        assertEquals(1024, open.getIntExtra("ModuleID", 0));
        ILTCourseActivity screen = Robolectric.buildActivity(ILTCourseActivity.class, open).setup().get();
        ListView schedules = screen.findViewById(R.id.listSchedules);
        StandIn.await(() -> schedules.getAdapter() != null);
        int pos = -1;
        // Every row is scanned and the last one showing WS-04 is kept. That row's radio button
        // picks the schedule before the request button is clicked.
        for (int i = 0; i < schedules.getAdapter().getCount(); i++) {
            if (allText(schedules.getAdapter().getView(i, null, schedules)).contains("WS-04")) pos = i;
        }
        schedules.getAdapter().getView(pos, null, schedules).findViewById(R.id.radioPending).performClick();
        screen.mButtonRequest.performClick();
        // hasRequested turning true marks the answered request. The request button is then hidden
        // so a second request cannot be sent.
        StandIn.await(() -> screen.hasRequested);
        assertEquals(View.GONE, screen.mButtonRequest.getVisibility());

        // The server-side decision is made directly, without a trainer screen. A new screen built
        // from the same intent then reads the approved state.
        Classroom.decideIltRequest(server, "ilt90", 90002, true);   // the trainer approves the request
        ILTCourseActivity again = Robolectric.buildActivity(ILTCourseActivity.class, open).setup().get();
        // the card shows (empty) until the schedule's answer fills it
        StandIn.await(() -> again.findViewById(R.id.progressSchedules).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cardApproved).getVisibility());
        assertEquals("WS-04", ((TextView) again.findViewById(R.id.scheduleCode)).getText().toString());
        again.findViewById(R.id.radioAvailable).performClick();
        again.findViewById(R.id.buttonSubmit).performClick();
        TextView confirmation = again.findViewById(R.id.availabilityConfirmation);
        // Submitting availability shows a confirmation text only after the server answers, so the
        // test waits for it to be shown.
        StandIn.await(() -> confirmation.isShown());
        assertEquals(again.getString(R.string.available), confirmation.getText().toString());
    }

    /** Delivers a QR payload to the scanner's own detection processor, as the camera's barcode detector would. */
    static void scan(QRCodeScanActivity scanner, String payload) throws Exception {
        // Reads the scanner's private barcodeDetector, then finds by reflection the field of
        // Detector that holds its Processor. If several fields match, the last one found is kept.
        Object detector = ReflectionHelpers.getField(scanner, "barcodeDetector");
        Detector.Processor<Barcode> processor = null;
        for (Field f : Detector.class.getDeclaredFields()) {
            if (Detector.Processor.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        // The payload is set as both displayValue and rawValue so the processor finds it whichever
        // field it reads.
        Barcode code = new Barcode();
        code.displayValue = payload;
        code.rawValue = payload;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, code);
        // One barcode at key 0, with the detector marked operational, is handed to the processor.
        // Idling then runs any UI work the processor posted.
        processor.receiveDetections(new Detector.Detections<>(items, null, true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void trainerMarksAttendanceByQrCodeAndADuplicateIsRefused() throws Exception {
        LearningServer server = StandIn.server();
        UjjivanDashboardActivity dash = dashboard("trainer1", "Teach@123");
        Intent next = StandIn.openFromDrawer(dash, "Attendance");
        // For a trainer the Attendance drawer entry opens the ILT course list.
        assertEquals(ILTCourseList.class.getName(), next.getComponent().getClassName());
        ILTCourseList courses = Robolectric.buildActivity(ILTCourseList.class, next).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.recycleILTCourses);
        StandIn.await(() -> courseList.getAdapter() != null);
        // The first course's go button leads to its schedule list, built from the recorded intent.
        row(courseList, 0).findViewById(R.id.goButton).performClick();

        ILTScheduleList schedules = Robolectric.buildActivity(ILTScheduleList.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        View ws04 = row(schedules.findViewById(R.id.recyclerSchedules), R.id.scheduleCodeValue, "WS-04");
        assertEquals("10:00 - 13:00", ((TextView) ws04.findViewById(R.id.scheduleTimeValue)).getText().toString());
        // WS-03's mark-attendance button opens a dialog listing its days, three here. The first
        // day is picked before scanning.
        row(schedules.findViewById(R.id.recyclerSchedules), R.id.scheduleCodeValue, "WS-03").findViewById(R.id.btnMarkAttendance).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = days.findViewById(R.id.attendanceDaysList);
        StandIn.await(() -> dayList.getAdapter() != null);
        assertEquals(3, dayList.getAdapter().getCount());
        TextView firstDay = dayList.getAdapter().getView(0, null, dayList).findViewById(R.id.radioOptionAttendanceDay);
        assertEquals("Mar 02, 2026", firstDay.getText().toString());
        firstDay.performClick();
        days.findViewById(R.id.btnScan).performClick();

        Intent scanIntent = shadowOf(schedules).getNextStartedActivity();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scanIntent).setup().get();
        // The scanner is fed the QR payload the server holds for learner ilt91, as if the camera
        // had read it. It then shows that learner's name and email for confirmation.
        scan(scanner, Classroom.qrPayload(server, "ilt91"));
        assertEquals("Rekha Bhat", ((TextView) scanner.findViewById(R.id.userNameValue)).getText().toString());
        assertEquals("ilt91@ku.example", ((TextView) scanner.findViewById(R.id.userEmailValue)).getText().toString());
        scanner.findViewById(R.id.btnOK).performClick();
        StandIn.await(() -> scanner.findViewById(R.id.successLayout).isShown());
        // OK records attendance on the server for schedule 90001 on the first day picked above.
        assertTrue(Classroom.attended(server, "ilt91", 90001, "2026-03-02"));

        // Scanning the same learner again for the same day is refused with the already-marked
        // toast, and the success layout stays hidden.
        scanner.findViewById(R.id.btnScanAgain).performClick();
        scan(scanner, Classroom.qrPayload(server, "ilt91"));
        scanner.findViewById(R.id.btnOK).performClick();
        StandIn.await(() -> toast().equals(scanner.getString(R.string.attendance_already_mark)));
        assertFalse(scanner.findViewById(R.id.successLayout).isShown());
    }

    @Test
    public void attendanceByOtpAfterAResendAndAWrongOtpIsRefused() throws Exception {
        LearningServer server = StandIn.server();
        // schedule WS-03 and its second day, as the trainer picks them in the attendance dialog
        ILTCourseList courses = Robolectric.buildActivity(ILTCourseList.class, StandIn.openFromDrawer(dashboard("trainer1", "Teach@123"), "Attendance")).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.recycleILTCourses);
        StandIn.await(() -> courseList.getAdapter() != null);
        row(courseList, 0).findViewById(R.id.goButton).performClick();
        ILTScheduleList schedules = Robolectric.buildActivity(ILTScheduleList.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        row(schedules.findViewById(R.id.recyclerSchedules), R.id.scheduleCodeValue, "WS-03").findViewById(R.id.btnMarkAttendance).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = days.findViewById(R.id.attendanceDaysList);
        StandIn.await(() -> dayList.getAdapter() != null);
        // Row 1 of the day list is the schedule's second day, which the attendance check at the
        // end of this test is made for.
        dayList.getAdapter().getView(1, null, dayList).findViewById(R.id.radioOptionAttendanceDay).performClick();
        days.findViewById(R.id.btnScan).performClick();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, shadowOf(schedules).getNextStartedActivity()).setup().get();

        // The send-OTP button switches the scanner to entry by mobile number. The number is typed
        // and the resend button asks the server for a code.
        scanner.findViewById(R.id.button_send_otp).performClick();
        ((TextView) scanner.findViewById(R.id.edit_mobile_number)).setText("9000000092");
        scanner.findViewById(R.id.button_resend_otp_mobilenum).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The CustomAlertDialog shown after the resend is confirmed. The server then holds a
        // current OTP for learner ilt92, which is read back directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        String otp = Classroom.attendanceOtp(server, "ilt92", 90001);

        TextView entry = scanner.findViewById(R.id.editEnterOTP);
        // Picks a six-digit value different from the real OTP: "111111" if the OTP is "000000",
        // otherwise "000000".
        entry.setText(otp.equals("000000") ? "111111" : "000000");
        scanner.findViewById(R.id.submitOptImg).performClick();
        // The wrong code brings the invalid-OTP toast and records no attendance.
        StandIn.await(() -> toast().equals(scanner.getString(R.string.enter_valid_ilt_otp)));
        assertFalse(Classroom.attended(server, "ilt92", 90001, "2026-03-03"));

        // The correct code in the same field shows the success layout and records attendance for
        // that day.
        entry.setText(otp);
        scanner.findViewById(R.id.submitOptImg).performClick();
        StandIn.await(() -> scanner.findViewById(R.id.successLayout).isShown());
        assertTrue(Classroom.attended(server, "ilt92", 90001, "2026-03-03"));
    }

    @Test
    public void timetableOnTheDashboardStripAndInFull() throws Exception {
        StandIn.server();
        UjjivanDashboardActivity dash = dashboard("learner1", "Learn@123");
        RecyclerView week = dash.findViewById(R.id.recycler_week);
        StandIn.await(() -> week.getAdapter() != null && dash.findViewById(R.id.progress_time_table).getVisibility() == View.GONE);
        // Row 0 of the week strip is Monday. Tapping its day text loads that day's classes into
        // the grid below.
        row(week, 0).findViewById(R.id.text_week_day).performClick();   // Monday
        android.widget.GridView day = dash.findViewById(R.id.recycler_day_schedule);
        StandIn.await(() -> day.getAdapter() != null && day.getAdapter().getCount() == 2);
        String classes = allText(day.getAdapter().getView(0, null, day)) + allText(day.getAdapter().getView(1, null, day));
        assertTrue(classes, classes.contains("Lab 2"));
        // a row the grid hands back for reuse shows the class of its new position
        assertEquals(allText(day.getAdapter().getView(1, null, day)), allText(day.getAdapter().getView(1, day.getAdapter().getView(0, null, day), day)));

        dash.findViewById(R.id.text_view_full_timetable).performClick();
        // The full timetable lists six classes. Its header shows the current week's Monday,
        // formatted "MMMM-dd,yyyy" through java.sql.Date.valueOf.
        ActivityTimeTable full = Robolectric.buildActivity(ActivityTimeTable.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        RecyclerView list = full.findViewById(R.id.recycler_day_schedule);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        String monday = new java.text.SimpleDateFormat("MMMM-dd,yyyy").format(java.sql.Date.valueOf(java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)));
        assertEquals(monday, ((TextView) full.findViewById(R.id.monthText)).getText().toString());
        // Tapping a row's item layout opens a TimeTableDetailsDialog with that class's subject,
        // teacher and day.
        row(list, 1).findViewById(R.id.itemLayout).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof TimeTableDetailsDialog);
        assertEquals("Computer Science", ((TextView) details.findViewById(R.id.text_subject)).getText().toString());
        assertEquals("Suresh Hegde", ((TextView) details.findViewById(R.id.text_teacher_name)).getText().toString());
        assertEquals("Monday", ((TextView) details.findViewById(R.id.text_day)).getText().toString());
    }

    static void collect(View v, Class<?> type, List<View> out) {
        // Adds v itself first if it matches, then searches its children depth first, so out ends
        // up in tree order.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    @Test
    public void calendarShowsTheMonthAndTheEventsOfADay() throws Exception {
        StandIn.server();
        UjjivanDashboardActivity dash = dashboard("learner1", "Learn@123");
        ActivityMyCalender calendar = Robolectric.buildActivity(ActivityMyCalender.class, StandIn.openFromDrawer(dash, "My Calendar")).setup().get();
        StandIn.await(() -> calendar.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // When the month has events the no-event view stays gone.
        assertEquals(View.GONE, calendar.findViewById(R.id.noEvent).getVisibility());   // the month has events

        // a tap on the 1st of the month shown
        tapFirstOf(calendar, java.util.Calendar.getInstance());
        RecyclerView events = calendar.findViewById(R.id.recycleCalender);
        StandIn.await(() -> calendar.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The 1st of the current month has exactly one event.
        assertEquals(1, events.getAdapter().getItemCount());
        assertTrue(allText(row(events, 0)), allText(row(events, 0)).contains("Monthly staff meeting"));
        // the previous arrow binds the list again, and the day still shows its event once
        calendar.findViewById(R.id.previousButton).performClick();
        assertEquals(1, ((ViewGroup) row(events, 0).findViewById(R.id.eventsLayout)).getChildCount());

        // another month chosen in the spinners and refreshed
        ((android.widget.Spinner) calendar.findViewById(R.id.monthSpinner)).setSelection(2);
        android.widget.Spinner year = calendar.findViewById(R.id.yearSpinner);
        year.setSelection(java.util.Arrays.asList(calendar.getResources().getStringArray(R.array.yearArray)).indexOf("2026"));
        calendar.findViewById(R.id.refreshButton).performClick();
        StandIn.await(() -> events.getAdapter().getItemCount() == 2 && (allText(row(events, 0)) + allText(row(events, 1))).contains("Semester examinations begin"));
        java.util.Calendar shown = ((com.applandeo.materialcalendarview.CalendarView) calendar.findViewById(R.id.calendarView)).getCurrentPageDate();
        // Calendar.MONTH counts from 0, so the value 2 confirms the page now shown is the third
        // month.
        assertEquals("2/2026", shown.get(java.util.Calendar.MONTH) + "/" + shown.get(java.util.Calendar.YEAR));
        // a tap on its 1st lists that day's events and the later ones of the month
        tapFirstOf(calendar, shown);
        StandIn.await(() -> calendar.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(2, events.getAdapter().getItemCount());

        // a month that could not be loaded, then the previous arrow: the screen stays
        retrofit2.Retrofit client = ApiClient.getGsonRetrofit();
        // Swaps ApiClient's static gsonRetrofit for a copy whose base URL points at a port just
        // bound and released, so every request from the screen built next fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            ReflectionHelpers.setStaticField(ApiClient.class, "gsonRetrofit", client.newBuilder().baseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/").build());
        }
        try {
            ActivityMyCalender offline = Robolectric.buildActivity(ActivityMyCalender.class, StandIn.openFromDrawer(dash, "My Calendar")).setup().get();
            // A failed month load shows the server-error toast. The previous arrow afterwards must
            // not finish the screen.
            StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(offline.getString(R.string.server_error)));
            offline.findViewById(R.id.previousButton).performClick();
            assertFalse(offline.isFinishing());
        } finally {
            // The original client is put back even when an assertion fails, because ApiClient
            // holds the client statically.
            ReflectionHelpers.setStaticField(ApiClient.class, "gsonRetrofit", client);
        }
    }

    /** Lays the calendar out and taps the 1st of the given month among its pages. */
    static void tapFirstOf(ActivityMyCalender calendar, java.util.Calendar month) {
        // The calendar is laid out first so its day grids have adapters to read.
        layout(calendar.findViewById(R.id.calendarView));
        List<View> grids = new java.util.ArrayList<>();
        collect(calendar.findViewById(R.id.calendarView), android.widget.GridView.class, grids);
        boolean tapped = false;
        for (View g : grids) {
            android.widget.GridView grid = (android.widget.GridView) g;
            // Each grid item is a Date. The first one that is day 1 of the given month and year is
            // clicked, and the inner loop's !tapped check stops every later grid from clicking a
            // second time.
            for (int i = 0; i < grid.getAdapter().getCount() && !tapped; i++) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTime((java.util.Date) grid.getAdapter().getItem(i));
                if (day.get(java.util.Calendar.DAY_OF_MONTH) == 1 && day.get(java.util.Calendar.MONTH) == month.get(java.util.Calendar.MONTH)
                        && day.get(java.util.Calendar.YEAR) == month.get(java.util.Calendar.YEAR)) {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    tapped = true;
                }
            }
        }
        // Fails if no grid held the 1st of that month.
        assertTrue(tapped);
    }

    @Test
    public void notificationsByTypeOpenThePendingAssignments() throws Exception {
        StandIn.server();
        UjjivanDashboardActivity dash = dashboard("learner1", "Learn@123");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, StandIn.openFromDrawer(dash, "Notifications")).setup().get();
        ListView list = screen.findViewById(R.id.listNotifications);
        StandIn.await(() -> list.getAdapter() != null);
        assertTrue(texts(list).contains("Welcome to the learning portal"));
        // The ILT type filter drops general notices such as the welcome message and keeps the
        // schedule approval notice.
        screen.findViewById(R.id.iltTypeLayout).performClick();
        StandIn.await(() -> !texts(list).contains("Welcome"));
        assertTrue(texts(list), texts(list).contains("WS-01 has been approved"));
        // Clicking the first filtered notification, with no row view, opens the pending
        // assignments screen.
        list.performItemClick(null, 0, 0);
        assertEquals(ActivityAllPendingAssignments.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushMessageOpensTheCourseItNames() throws Exception {
        StandIn.server();
        StandIn.signIn("learner1", "Learn@123", "KU");
        FirebaseNotificationService service = Robolectric.setupService(FirebaseNotificationService.class);
        android.os.Bundle push = new android.os.Bundle();
        // Bundle keys with the "gcm.n." prefix carry the notification part of an FCM message that
        // RemoteMessage reads. The CourseCode entry is the data the service uses to choose the
        // course.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New course");
        push.putString("gcm.n.body", "Session 3 Limits and Continuity is assigned to you");
        push.putString("CourseCode", "Limits");
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is looked up under id 0. Its content intent opens the course
        // list.
        Notification posted = shadowOf(nm).getNotification(0);
        assertEquals("New course", shadowOf(posted).getContentTitle().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AllCoursesActivity.class.getName(), open.getComponent().getClassName());
        AllCoursesActivity courses = Robolectric.buildActivity(AllCoursesActivity.class, open).setup().get();
        StandIn.await(() -> allText(courses.getWindow().getDecorView()).contains("Session 3 Limits and Continuity"));
        // The opened course list shows only the course matching "Limits", so the other courses,
        // such as Linear Equations, are absent.
        assertFalse(allText(courses.getWindow().getDecorView()).contains("Session 1 Linear Equations"));
    }

    @Test
    public void pendingAssignmentPerSubjectUploadAndSubmit() throws Exception {
        LearningServer server = StandIn.server();
        UjjivanDashboardActivity dash = dashboard("task93", "Learn@123");
        RecyclerView subjects = dash.findViewById(R.id.recycler_pending_assign);
        StandIn.await(() -> subjects.getAdapter() != null);
        // Row 0 of the dashboard's pending-assignment list is Mathematics, and its card opens that
        // subject's assignments.
        View subjectRow = row(subjects, 0);
        assertEquals("Mathematics", ((TextView) subjectRow.findViewById(R.id.subject_name)).getText().toString());
        subjectRow.findViewById(R.id.card_pending_assign).performClick();

        ActivityAllPendingAssignments perSubject = Robolectric.buildActivity(ActivityAllPendingAssignments.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        RecyclerView tasks = perSubject.findViewById(R.id.recycler_pending_assign);
        StandIn.await(() -> tasks.getAdapter() != null);
        row(tasks, R.id.assignment_name, "Probability Worksheet").findViewById(R.id.card_pending_details).performClick();

        // READ_EXTERNAL_STORAGE is granted before the details screen is built so that choosing a
        // file is not stopped for a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityPendingAssignmentDetails details = Robolectric.buildActivity(ActivityPendingAssignmentDetails.class, shadowOf(perSubject).getNextStartedActivity()).setup().get();
        assertEquals("Probability Worksheet", ((TextView) details.findViewById(R.id.textAssignName)).getText().toString());
        details.findViewById(R.id.choose_file).performClick();
        // choose_file starts an ACTION_GET_CONTENT picker for a result. The test answers it with a
        // small file in the cache directory whose bytes begin with a PDF header.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File answer = new File(RuntimeEnvironment.getApplication().getCacheDir(), "probability-answers.pdf");
        Files.write(answer.toPath(), "%PDF-1.4 answers".getBytes());
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(answer)));
        // Receiving the picked file uploads it at once, and the first success toast reports that
        // upload.
        StandIn.await(() -> toast().equals("Assignment submitted successfully."));

        ((TextView) details.findViewById(R.id.edit_comment)).setText("All eight problems solved.");
        // Save sends the comment with the uploaded file and finishes the screen. The server's
        // stored response keeps the description, a path ending in the file's name, and the PDF
        // mime type.
        details.findViewById(R.id.btn_save_assignment).performClick();
        StandIn.await(details::isFinishing);
        assertEquals("Assignment submitted Successfully", toast());
        com.google.gson.JsonObject stored = Classroom.assignmentResponse(server, "task93", 90901);
        assertEquals("All eight problems solved.", stored.get("description").getAsString());
        assertTrue(stored.get("filePath").getAsString().endsWith("probability-answers.pdf"));
        assertEquals("application/pdf", stored.get("mimeType").getAsString());
    }
}
