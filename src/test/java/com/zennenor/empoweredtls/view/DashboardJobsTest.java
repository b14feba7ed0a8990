/*
 * Signs in through StandIn, builds the dashboard and checks the parts other screens depend on.
 * These are the header name, the home fragment's lists and cards, the activity each card and
 * drawer entry starts, and the fragment each bottom tab puts into R.id.container. Lists and texts
 * are polled with StandIn.await rather than read once. Two tests cover session paths: user details
 * cleared before the dashboard is built must still end up loaded, and a token logged out on the
 * server must lead to the session-expired dialog and then to login.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.fragment.FragmentLearn;
import com.zennenor.empoweredtls.view.fragment.FragmentNotification;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.empoweredtls.view.fragment.FragmentUserProgress;
import com.zennenor.empoweredtls.view.fragment.WallFragment;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard shell after sign-in: header, home cards, bottom tabs, drawer; and its session paths. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * Every drawer entry by its shown label. Each entry must start an activity that the package
     * manager can resolve.
     */
    private static final String[] DRAWER = {"My Profile", "Leaderboard", "Announcements", "Notifications", "My Calendar",
            "Time Table", "Course Categories", "All Courses", "Learning Path", "Recommended Courses", "Alternative Learning",
            "To-Do List", "Discussion Topics", "Social", "Surveys", "Opinion Polls", "Quiz Corner", "Attendance",
            "My Performance", "Learning Analytics", "Competency Management", "Process Evaluation", "My Team", "Products",
            "My Suggestions", "Offline Courses", "Settings", "Help"};

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The fragment currently in the container, or null before one has been added.
     */
    private static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void shellShowsUserHomeCardsTabsAndDrawer() throws Exception {
        StandIn.signIn("dash100", "Learn@123", "KU");
        UjjivanDashboardActivity dashboard = StandIn.dashboard();
        TextView name = dashboard.findViewById(R.id.textName);
        // The header shows the name in upper case, while the home cards below show it in mixed
        // case.
        StandIn.await(() -> "ZOYA KULKARNI".equals(name.getText().toString()));

        android.view.View home = shown(dashboard).getView();
        int[] lists = {R.id.recyclerHDFCLeaderboard, R.id.recycler_pending_assign, R.id.grid_subjects, R.id.recycler_day_schedule};
        StandIn.await(() -> {
            // countOf must reach at least 2 for each list before the texts and the reflected
            // iltAccessList, a private dashboard field, are checked.
            for (int id : lists) if (countOf(home.findViewById(id)) < 2) return false;
            return text(home, R.id.nameText).equals("Zoya Kulkarni") && text(home, R.id.leaderBoardName).equals("Zoya Kulkarni")
                    && text(home, R.id.continue_sub_name).equals("Computer Science")
                    && ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(dashboard, "iltAccessList")).contains(true);
        });
        GridView subjects = home.findViewById(R.id.grid_subjects);
        RecyclerView pending = home.findViewById(R.id.recycler_pending_assign);
        // The list is measured and laid out by hand so that getChildAt(0) returns a bound row.
        // Without layout it has no children.
        pending.measure(0, 0);
        pending.layout(0, 0, 1000, 2000);
        // cards and opens are parallel arrays: cards[i] must start opens[i]. For example, index 4
        // (the first pending assignment card) and index 5 (its view-all link) both open the
        // pending assignments list.
        android.view.View[] cards = {home.findViewById(R.id.welcomeLayout), home.findViewById(R.id.text_view_all_leaders),
                subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.card_subject), home.findViewById(R.id.text_view_all_subjects),
                pending.getChildAt(0).findViewById(R.id.card_pending_assign), home.findViewById(R.id.text_view_all_assignments), home.findViewById(R.id.text_view_full_timetable),
                home.findViewById(R.id.continueLearningLay), home.findViewById(R.id.cardMyCourses), home.findViewById(R.id.cardMyProgress)};
        Class<?>[] opens = {ActivityMyProfile.class, LeaderBoardActivity.class, ActivitySubjectSubCategory.class, ActivityAllSubjects.class,
                ActivityAllPendingAssignments.class, ActivityAllPendingAssignments.class, ActivityTimeTable.class,
                CourseDetailsNewActivity.class, AllCoursesActivity.class, ActivityUserProgress.class};
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            // When nothing starts, the actual value becomes "card i", so the failure names the
            // card by its index instead of throwing NullPointerException.
            assertEquals(opens[i].getName(), next == null ? "card " + i : next.getComponent().getClassName());
        }

        // fragments[i] is the type expected in the container after tabs[i] is clicked. Home comes
        // last, so the dashboard ends on its home tab.
        int[] tabs = {R.id.bottom_nav_alerts, R.id.bottom_nav_course_lib, R.id.bottom_nav_discussion, R.id.navigation_progress, R.id.bottom_nav_home};
        Class<?>[] fragments = {FragmentNotification.class, FragmentLearn.class, WallFragment.class, FragmentUserProgress.class,
                FragmentUjjivanDashboard.class};
        for (int i = 0; i < tabs.length; i++) {
            dashboard.findViewById(tabs[i]).performClick();
            StandIn.await(() -> true);
            assertTrue(fragments[i].isInstance(shown(dashboard)));
        }

        // openFromDrawer returns the started intent. That intent must name an Activity subclass
        // and resolve through the package manager, which means it is declared in the manifest.
        for (String entry : DRAWER) {
            Intent started = StandIn.openFromDrawer(dashboard, entry);
            assertNotNull(entry, started);
            Class<?> screen = Class.forName(started.getComponent().getClassName());
            assertTrue(entry, Activity.class.isAssignableFrom(screen));
            assertNotNull(entry, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        }
    }

    /**
     * Item count of a RecyclerView or GridView, or 0 while no adapter is set. Any other view type
     * fails with ClassCastException.
     */
    private static int countOf(android.view.View v) {
        if (v instanceof RecyclerView) return ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
        return ((GridView) v).getAdapter() == null ? 0 : ((GridView) v).getAdapter().getCount();
    }

    @Test
    public void discussionTopicsListTheSubjectsWithTheirNumberOfDiscussions() throws Exception {
        StandIn.signIn("learner1", "Learn@123", "KU");
        Intent open = StandIn.openFromDrawer(StandIn.dashboard(), "Discussion Topics");
        // The drawer's intent is used to build the topics activity directly.
        GridView grid = Robolectric.buildActivity(ActivityDiscussionTopics.class, open).setup().get().findViewById(R.id.grid_discussion_topics);
        StandIn.await(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getCount());
        // A cell is built from the adapter for position 0. text1 holds the subject and text2 its
        // number of discussions as text.
        android.view.View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Mathematics", text(cell, android.R.id.text1));
        assertEquals("1", text(cell, android.R.id.text2));
    }

    @Test
    public void loadsUserDetailsWhenTheSignInPathDidNot() throws Exception {
        StandIn.signIn("dash100", "Learn@123", "KU");
        // as after WelcomeActivity's auto sign-in, which never asks for the user configuration
        AppSession.userDetails = null;
        UjjivanDashboardActivity dashboard = StandIn.dashboard();
        TextView name = dashboard.findViewById(R.id.textName);
        StandIn.await(() -> "ZOYA KULKARNI".equals(name.getText().toString()));
        android.view.View home = shown(dashboard).getView();
        StandIn.await(() -> text(home, R.id.continue_sub_name).equals("Computer Science"));
    }

    @Test
    public void rejectedTokenShowsSessionExpiredAndLeadsToLogin() throws Exception {
        StandIn.signIn("dash100", "Learn@123", "KU");
        // The current token is logged out on the server before the dashboard exists. The 200 check
        // makes sure the logout really happened.
        assertEquals(200, ApiClient.getGsonRetrofit().create(APIInterface.class).logOut(StandIn.auth()).execute().code());
        Activity dashboard = StandIn.dashboard();
        // The expired-session dialog follows a server reply, so the test polls for it.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.session_expired), ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
        // OK on that dialog must start the login screen.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
