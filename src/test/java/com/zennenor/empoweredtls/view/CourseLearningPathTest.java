/*
 * Drives ActivityLearningPath, opened from the drawer. It checks its four tabs, which list
 * assigned, in-progress, completed and available courses, and the enrol and request buttons of the
 * available tab for users signed in with different third arguments. tabList selects a tab and
 * waits until that tab's fragment has given its course list an adapter; awaitShown then polls one
 * row until exactly the expected button is visible. Server-side results are read back through
 * find, which scans Catalogue.all records by user and course. Catalogue.decideRequest approves a
 * pending request, so that reopening the screen shows the new state.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.fragment.FragmentAssignedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentAvailableCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentCompletedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentInProgressCourses;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Catalogue;

import static com.zennenor.empoweredtls.view.CourseBrowseTest.item;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.open;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.recyclerTexts;
import static com.zennenor.empoweredtls.view.CourseCategoriesTest.indexOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning path's tabs and the available courses with enrol and request. */
@RunWith(RobolectricTestRunner.class)
public class CourseLearningPathTest {

    @Test
    public void tabsListAssignedInProgressAndCompletedCourses() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        ActivityLearningPath path = openLearningPath();
        RecyclerView assigned = tabList(path, 0, FragmentAssignedCourses.class);
        // assigned courses, the latest assignment first
        assertEquals("[Session 34 Demand Curves, Session 31 Compound Entries, Session 30 Journal Basics]", recyclerTexts(assigned, R.id.session_name));
        // Tab 1 is expected to hold only the in-progress session and tab 2 only the completed one.
        assertEquals("[Session 31 Compound Entries]", recyclerTexts(tabList(path, 1, FragmentInProgressCourses.class), R.id.session_name));
        assertEquals("[Session 30 Journal Basics]", recyclerTexts(tabList(path, 2, FragmentCompletedCourses.class), R.id.session_name));

        item(assigned, 1).findViewById(R.id.codeLayout).performClick();
        // The second assigned row, Session 31 Compound Entries, is expected to open with CourseId
        // 131.
        assertEquals(131, shadowOf(path).getNextStartedActivity().getIntExtra("CourseId", 0));

        // the tabs' requests that fail once the user has left are ignored
        StandIn.failingAfter("gsonRetrofitAlt", ApiClient.getGsonRetrofitMain(), () -> {
            // A second copy of the screen selects the completed tab and is then paused, stopped
            // and destroyed, so that its request ends after the screen has gone; the step passes
            // if nothing throws.
            ActivityController<ActivityLearningPath> left = Robolectric.buildActivity(ActivityLearningPath.class, path.getIntent()).setup();
            ((TabLayout) left.get().findViewById(R.id.tabLayoutLearningPath)).getTabAt(2).select();
            left.pause().stop().destroy();
        });

        // the screen brought back after its process ended, with no session in memory, still has its tabs, and they open
        AppSession.loginResponse = null;
        ActivityLearningPath restored = Robolectric.buildActivity(ActivityLearningPath.class, path.getIntent()).setup().get();
        // Four tabs are expected even though no session is in memory.
        assertEquals(4, ((TabLayout) restored.findViewById(R.id.tabLayoutLearningPath)).getTabCount());
        ((TabLayout) restored.findViewById(R.id.tabLayoutLearningPath)).getTabAt(2).select();
        StandIn.await(() -> true);
    }

    @Test
    public void selfEnrolShowsEnrolButtonsAndEnrols() throws Exception {
        StandIn.signIn("catenrol", "Learn@123", "KU");
        ActivityLearningPath path = openLearningPath();
        RecyclerView available = tabList(path, 3, FragmentAvailableCourses.class);
        // For catenrol the available row of Supply Curves must show only the enrol button.
        awaitShown(available, SUPPLY, R.id.enrollButton);

        // a course whose prerequisite the user has not started names the prerequisite and stays closed
        row(available, "Session 33 Partnership Firms").findViewById(R.id.cardCourseItem).performClick();
        // The toast names the prerequisite, and the null next intent below confirms that nothing
        // opened.
        StandIn.await(() -> "PreReq:--> Session 30 Journal Basics".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(path).getNextStartedActivity());

        row(available, SUPPLY).findViewById(R.id.enrollButton).performClick();
        // Waits until the server's enrolments hold a record for user 31 and course 135.
        StandIn.await(() -> enrolled(31, 135));

        // Reopening the learning path builds the tab again, so the enrolled button reflects the
        // server's state rather than a local change.
        RecyclerView again = tabList(openLearningPath(), 3, FragmentAvailableCourses.class);
        awaitShown(again, SUPPLY, R.id.enrolledButton);
    }

    @Test
    public void trainingApprovalShowsRequestButtonsAndRequests() throws Exception {
        StandIn.signIn("catrequest", "Learn@123", "ENTMob");
        RecyclerView available = tabList(openLearningPath(), 3, FragmentAvailableCourses.class);
        awaitShown(available, SUPPLY, R.id.requestButton);

        row(available, SUPPLY).findViewById(R.id.requestButton).performClick();
        // A request only records a status of Requested; the next line checks that it creates no
        // enrolment.
        StandIn.await(() -> "Requested".equals(request(32, 135)));
        assertFalse(enrolled(32, 135));
        RecyclerView again = tabList(openLearningPath(), 3, FragmentAvailableCourses.class);
        awaitShown(again, SUPPLY, R.id.requestedButton);

        // the trainer approves: the course is the user's now
        Catalogue.decideRequest(StandIn.server(), "catrequest", 135, true);
        // After approval, the reopened tab must show the enrolled button instead of requested.
        RecyclerView approved = tabList(openLearningPath(), 3, FragmentAvailableCourses.class);
        awaitShown(approved, SUPPLY, R.id.enrolledButton);
    }

    private static final String SUPPLY = "Session 35 Supply Curves";

    /**
     * Available rows show their title in courseTitle, so the shared indexOf is given that id.
     */
    static View row(RecyclerView list, String title) {
        return item(list, indexOf(list, R.id.courseTitle, title));
    }

    /** Waits until the course's row shows this button and no other enrol or request button. */
    static void awaitShown(RecyclerView list, String title, int button) {
        int[] buttons = {R.id.enrollButton, R.id.enrolledButton, R.id.requestButton, R.id.requestedButton};
        StandIn.await(() -> {
            // The row is looked up again on each poll, so that each check reads whichever view the
            // list shows for that title at that moment.
            View row = row(list, title);
            // Every button's visibility must equal whether it is the expected one; one wrong
            // button fails this poll and the wait tries again.
            for (int b : buttons) if (row.findViewById(b).isShown() != (b == button)) return false;
            return true;
        });
    }

    static ActivityLearningPath openLearningPath() {
        UjjivanDashboardActivity dash = StandIn.dashboard();
        StandIn.pickFromDrawer(dash, "Learning Path");
        return open(ActivityLearningPath.class, dash);
    }

    /** Selects the tab and waits for its fragment's course list. */
    static RecyclerView tabList(ActivityLearningPath path, int tab, Class<? extends Fragment> type) {
        ((TabLayout) path.findViewById(R.id.tabLayoutLearningPath)).getTabAt(tab).select();
        StandIn.await(() -> {
            for (Fragment f : path.getSupportFragmentManager().getFragments()) {
                // The view and the adapter are both checked, because a fragment can be attached
                // before its view exists or before its list is set up.
                if (type.isInstance(f) && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerCourses)).getAdapter() != null) return true;
            }
            return false;
        });
        for (Fragment f : path.getSupportFragmentManager().getFragments()) {
            // Returns the list of the first fragment of the type, which is assumed to be the one
            // the wait found ready.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recyclerCourses);
        }
        throw new AssertionError();
    }

    static boolean enrolled(int user, int course) {
        return find("enrolments", user, course) != null;
    }

    static String request(int user, int course) {
        JsonObject r = find("courseRequests", user, course);
        // Null when the user has no request for the course; otherwise the record's status text.
        return r == null ? null : r.get("status").getAsString();
    }

    /**
     * Returns the first record under key whose user and course match, or null. Any exception from
     * the server lookup becomes an AssertionError, so callers, including those inside await
     * lambdas, need no throws clause.
     */
    private static JsonObject find(String key, int user, int course) {
        try {
            for (JsonObject o : Catalogue.all(StandIn.server(), key)) {
                if (o.get("user").getAsInt() == user && o.get("course").getAsInt() == course) return o;
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
