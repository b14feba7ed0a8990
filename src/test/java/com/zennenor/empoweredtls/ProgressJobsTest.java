/*
 * Robolectric tests that sign in seeded users through the ProfileJobsTest helpers and check the
 * progress screens against the seeded numbers. These are the course and assessment pies of the
 * progress pager, the dashboard's progress tab, the subject and attendance bar charts of learning
 * analytics, and the performance list with its per-subject session list. Each check first calls
 * StandIn.await, which idles the main looper until the posted HTTP answers have reached the views,
 * and only then reads chart values through values. The blank84 user covers the empty states. One
 * test only has to end without an error while the screen's requests fail after it has been
 * destroyed.
 */
package com.zennenor.empoweredtls;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.view.ActivityLearningAnalytics;
import com.zennenor.empoweredtls.view.ActivityMyPerformance;
import com.zennenor.empoweredtls.view.ActivitySubjectWisePerformance;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zennenor.empoweredtls.ProfileJobsTest.bound;
import static com.zennenor.empoweredtls.ProfileJobsTest.dashboard;
import static com.zennenor.empoweredtls.ProfileJobsTest.hasRows;
import static com.zennenor.empoweredtls.ProfileJobsTest.open;
import static com.zennenor.empoweredtls.ProfileJobsTest.row;
import static com.zennenor.empoweredtls.ProfileJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My progress, the progress tab, learning analytics and my performance. The user
 * progress83 has four courses: one completed, two in progress, one not started; one assessment passed of two;
 * one classroom day attended of three.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {

    /** The values of a chart's first data set, as "a,b,c". */
    static String values(Chart<?> chart) {
        // A chart that was never given data returns null here, so the empty string lets an
        // assertion report a mismatch instead of a NullPointerException.
        if (chart.getData() == null) return "";
        // Only the first data set is read; any further set on the chart is ignored.
        IDataSet<?> set = chart.getData().getDataSets().get(0);
        StringBuilder sb = new StringBuilder();
        // Y values are cast to int, so fractions are cut off: entries 2.0, 1.0, 1.0 give "2,1,1",
        // and an attendance of 33.33 gives 33.
        for (int i = 0; i < set.getEntryCount(); i++) sb.append(i == 0 ? "" : ",").append((int) set.getEntryForIndex(i).getY());
        return sb.toString();
    }

    /** The view of the page of a pager at a position. */
    private static View page(Activity screen, int pager, int position) {
        ViewPager pages = screen.findViewById(pager);
        // Selecting the page makes the pager attach that page's fragment; the await that follows
        // idles the main looper once so the fragment transaction runs.
        pages.setCurrentItem(position);
        StandIn.await(() -> true);
        // Goes through the adapter to reach the fragment at that position; its view is null until
        // the fragment has been created.
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, position);
        return f.getView();
    }

    @Test
    public void myProgressShowsCourseAndAssessmentPies() throws Exception {
        // The user id picks the seeded data described in the class comment.
        UjjivanDashboardActivity dash = dashboard("progress83");
        // The card is only clicked once the dashboard has inflated it.
        StandIn.await(() -> dash.findViewById(R.id.cardMyProgress) != null);
        dash.findViewById(R.id.cardMyProgress).performClick();
        // The click only records the started intent; open builds that activity from it.
        ActivityUserProgress progress = open(ActivityUserProgress.class, shadowOf(dash).getNextStartedActivity());

        View courses = page(progress, R.id.graph_pager, 0);
        Chart<?> pie = courses.findViewById(R.id.pieChart);
        // The pie is shown only once data has arrived; with no data it stays GONE, as the last
        // test checks.
        StandIn.await(() -> pie.getVisibility() == View.VISIBLE);
        // The total is the sum of the pie slices: 2 + 1 + 1 = 4.
        assertEquals("4", ((TextView) courses.findViewById(R.id.total_session)).getText().toString());
        // in progress, completed, not started
        assertEquals("2,1,1", values(pie));

        // Every page uses the same view ids, so each lookup is scoped to that page's view and not
        // to the activity.
        View assessments = page(progress, R.id.graph_pager, 1);
        Chart<?> pie2 = assessments.findViewById(R.id.pieChart);
        StandIn.await(() -> pie2.getVisibility() == View.VISIBLE);
        // The two assessments split 1 passed and 1 not started.
        assertEquals("2", ((TextView) assessments.findViewById(R.id.total_session)).getText().toString());
        // completed, not started
        assertEquals("1,1", values(pie2));
    }

    /**
     * Passes when the failures that the gsonRetrofit calls get after the screen is destroyed are
     * handled without throwing; failingAfter waits for those failures.
     */
    @Test
    public void progressRequestsFailingAfterTheScreenIsLeftAreIgnored() throws Exception {
        UjjivanDashboardActivity dash = dashboard("progress83");
        dash.findViewById(R.id.cardMyProgress).performClick();
        // The intent is captured before the client is swapped, so the activity built inside
        // failingAfter starts from it.
        Intent intent = shadowOf(dash).getNextStartedActivity();
        // the requests fail once the user has left
        StandIn.failingAfter("gsonRetrofit", ApiClient.getGsonRetrofit(),
                () -> Robolectric.buildActivity(ActivityUserProgress.class, intent).setup().pause().stop().destroy());
    }

    @Test
    public void progressTabShowsTheCourseCounts() throws Exception {
        UjjivanDashboardActivity dash = dashboard("progress83");
        dash.findViewById(R.id.navigation_progress).performClick();
        // The tab's pie has to exist and become visible before it is read.
        StandIn.await(() -> dash.findViewById(R.id.pieChart) != null && dash.findViewById(R.id.pieChart).getVisibility() == View.VISIBLE);
        // These are the same counts as on the first page of the progress pager.
        assertEquals("2,1,1", values(dash.findViewById(R.id.pieChart)));
    }

    @Test
    public void learningAnalyticsChartsSubjectsAndAttendance() throws Exception {
        // openFromDrawer clicks the drawer entry with this exact name and returns the intent it
        // started.
        ActivityLearningAnalytics analytics = open(ActivityLearningAnalytics.class, StandIn.openFromDrawer(dashboard("progress83"), "Learning Analytics"));
        TextView average = analytics.findViewById(R.id.averagevalue);
        RecyclerView charts = analytics.findViewById(R.id.chartRecyclerView);
        // both charts load at the start; the tab shown is the one whose answer came last
        StandIn.awaitAnswered(ApiClient.getGsonRetrofit(), () -> average.getText().toString().endsWith("%"));
        // Clicking the subject tab fixes which tab is shown, whichever answer came last.
        analytics.findViewById(R.id.subjectAnalytics).performClick();
        assertEquals("25.00%", average.getText().toString());
        // Each row's texts end with "|", so two subjects give two "|" terminators.
        assertEquals("Mathematics|Computer Science|", rows(charts));
        // total, completed, in progress, not started
        assertEquals("3,1,2,0", values(bound(charts, 0).findViewById(R.id.bar_chart)));
        // The second subject has 1 session, which is not started.
        assertEquals("1,0,0,1", values(bound(charts, 1).findViewById(R.id.bar_chart)));

        analytics.findViewById(R.id.attendanceAnalytics).performClick();
        // The row count must reach exactly one, because the two subject rows left from the
        // previous tab would already satisfy hasRows.
        StandIn.await(() -> hasRows(charts) && charts.getAdapter().getItemCount() == 1);
        assertEquals("Mathematics|", rows(charts));
        // held, present, absent, percentage
        assertEquals("3,1,2,33", values(bound(charts, 0).findViewById(R.id.bar_chart)));
    }

    @Test
    public void performanceBySubjectThenBySession() throws Exception {
        ActivityMyPerformance performance = open(ActivityMyPerformance.class, StandIn.openFromDrawer(dashboard("progress83"), "My Performance"));
        RecyclerView subjects = performance.findViewById(R.id.performanceRecycler);
        // The rows are only read once the list has been bound.
        StandIn.await(() -> hasRows(subjects));
        // subject, sessions, completed, average assessment %, attendance %
        assertTrue(rows(subjects), rows(subjects).startsWith("Mathematics|3|1|67|33|"));
        // Only the first row's position is checked; the second subject may be anywhere after it.
        assertTrue(rows(subjects), rows(subjects).contains("Computer Science|1|0|0|0|"));

        // Row 0 is the first subject, as the startsWith check above has shown.
        row(subjects, 0).findViewById(R.id.action).performClick();
        Intent next = shadowOf(performance).getNextStartedActivity();
        ActivitySubjectWisePerformance sessions = open(ActivitySubjectWisePerformance.class, next);
        // The subject's name becomes the title of the next screen.
        assertEquals("Mathematics", ((TextView) sessions.findViewById(R.id.textTitle)).getText().toString());
        RecyclerView list = sessions.findViewById(R.id.performanceRecycler);
        StandIn.await(() -> hasRows(list));
        String shown = rows(list);
        // Three session rows, matching the session count of 3 in the subject row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shown, shown.startsWith("Session 1 Linear Equations|Paper I Algebra|Unit 1 Linear Equations|"));
        // Sessions 2 and 3 are only checked for presence, not for their order.
        assertTrue(shown, shown.contains("|67|") && shown.contains("Session 2 Quadratic Equations|") && shown.contains("Session 3 Limits and Continuity|"));
    }

    @Test
    public void chartsWithoutDataShowTheirEmptyState() throws Exception {
        // blank84 has no seeded progress, so every chart takes its empty path.
        UjjivanDashboardActivity dash = dashboard("blank84");
        dash.findViewById(R.id.cardMyProgress).performClick();
        ActivityUserProgress progress = open(ActivityUserProgress.class, shadowOf(dash).getNextStartedActivity());
        View courses = page(progress, R.id.graph_pager, 0);
        TextView total = courses.findViewById(R.id.total_session);
        // Waits on the total rather than the pie, because the pie stays GONE with no data.
        StandIn.await(() -> "0".contentEquals(total.getText()));
        assertEquals(View.GONE, courses.findViewById(R.id.pieChart).getVisibility());

        ActivityLearningAnalytics analytics = open(ActivityLearningAnalytics.class, StandIn.openFromDrawer(dash, "Learning Analytics"));
        TextView none = analytics.findViewById(R.id.noContent);
        // The average and the no-content message are both set by the answer, so the wait holds
        // until both are set.
        StandIn.await(() -> "0%".contentEquals(((TextView) analytics.findViewById(R.id.averagevalue)).getText()) && none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, analytics.findViewById(R.id.chartRecyclerView).getVisibility());
        analytics.findViewById(R.id.attendanceAnalytics).performClick();
        // The same TextView is reused, and its text changes when the attendance tab has nothing to
        // show.
        StandIn.await(() -> "Attendance data not available".contentEquals(none.getText()));
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
