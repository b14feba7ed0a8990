/*
 * Drives AllCoursesActivity under Robolectric, starting from the dashboard's My courses card. It
 * checks the listed course titles after the status tabs, the filter dialog and searches, and
 * checks that tapping a course opens CourseDetailsNewActivity only when its prerequisite is
 * completed. Each test signs in through StandIn, clicks through with CourseBrowseTest.open and
 * waits with StandIn.await for adapters or list contents before asserting, because the lists fill
 * asynchronously. Each filter step reopens the dialog through openFilter, which takes the newest
 * dialog from ShadowDialog. The helpers are static so other test classes can reuse them;
 * CourseHomeVariantsTest imports indexOf.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.dialog.CourseFilterDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LearningServer;

import static com.zennenor.empoweredtls.view.CourseBrowseTest.item;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.open;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.recyclerTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course list of the dashboard's "My courses" card, its status tabs, paging and filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest {

    @Test
    public void myCoursesCardListsFiltersAndSearches() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        // Waits until the dashboard's subject grid has an adapter, as a sign that its data has
        // loaded, before clicking the card.
        StandIn.await(() -> ((android.widget.GridView) dash.findViewById(R.id.grid_subjects)).getAdapter() != null);
        dash.findViewById(R.id.cardMyCourses).performClick();
        AllCoursesActivity all = open(AllCoursesActivity.class, dash);
        RecyclerView list = all.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> list.getAdapter() != null);
        // the card opens the whole catalogue, A to Z, with the user's own status on each course
        String catalogue = recyclerTexts(list, R.id.session_name);
        // contains rather than equals: the catalogue may hold other titles around these, so the
        // check only requires these six to appear consecutively in this order.
        assertTrue(catalogue, catalogue.contains("Session 30 Journal Basics, Session 31 Compound Entries, Session 32 Ledger Posting, "
                + "Session 33 Partnership Firms, Session 34 Demand Curves, Session 35 Supply Curves"));
        // Compares with the string resource rather than a literal, so the check follows whatever
        // text R.string.completed holds.
        assertEquals(all.getString(R.string.completed), ((TextView) item(list, indexOf(list, "Session 30 Journal Basics")).findViewById(R.id.course_status)).getText().toString());

        // the status tabs ask for the user's completed and in-progress courses
        all.findViewById(R.id.completedText).performClick();
        // Also waiting for the progress bar to be gone makes sure the completed load has finished
        // before the next tab is clicked.
        StandIn.await(() -> "[Session 30 Journal Basics]".equals(recyclerTexts(list, R.id.session_name)) && all.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        String nextPage = "/api/v1/mycourses/2/500/null/null/inprogress/";
        // answered gives a count for this path, so taking it before the click lets the later wait
        // detect a new request rather than an older one.
        long asked = server.answered(nextPage);
        all.findViewById(R.id.inprogressText).performClick();
        StandIn.await(() -> "[Session 31 Compound Entries]".equals(recyclerTexts(list, R.id.session_name)));
        // the list laid out asks for the tab's next page, which is empty: the list stays as it is
        StandIn.await(() -> server.answered(nextPage) > asked && all.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Asserting after that request has been answered confirms that the empty page neither
        // cleared nor changed the rows.
        assertEquals("[Session 31 Compound Entries]", recyclerTexts(list, R.id.session_name));

        // the filter dialog: one subject, then its courses not started, then a search among those
        CourseFilterDialog filter = openFilter(all);
        // Position 1 is Commerce, as pickSubject's own assertion checks.
        pickSubject(filter, 1);
        filter.findViewById(R.id.goButton).performClick();
        // With only the subject chosen, all four Commerce sessions, 30 to 33, are expected.
        StandIn.await(() -> ("[Session 30 Journal Basics, Session 31 Compound Entries, Session 32 Ledger Posting, Session 33 Partnership Firms]")
                .equals(recyclerTexts(list, R.id.session_name)));
        // a course type and an order: the e-learning courses, the latest enrolment first
        filter = openFilter(all);
        ((Spinner) filter.findViewById(R.id.typeSpinner)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.sortBySpinner)).setSelection(1);
        filter.findViewById(R.id.goButton).performClick();
        // startsWith because the list may go on after these four; only their order at the head is
        // checked.
        StandIn.await(() -> recyclerTexts(list, R.id.session_name).startsWith("[Session 34 Demand Curves, Session 32 Ledger Posting, Session 31 Compound Entries, Session 30 Journal Basics, "));
        assertFalse(recyclerTexts(list, R.id.session_name).contains("Quadratic"));   // blended
        filter = openFilter(all);
        pickSubject(filter, 1);
        ((Spinner) filter.findViewById(R.id.statusSpinner)).setSelection(2);
        filter.findViewById(R.id.goButton).performClick();
        StandIn.await(() -> "[Session 32 Ledger Posting, Session 33 Partnership Firms]".equals(recyclerTexts(list, R.id.session_name)));
        // the dialog keeps the status; a search narrows it down
        filter = openFilter(all);
        ((TextView) filter.findViewById(R.id.searchBox)).setText("ledger");
        // No subject is picked this time, yet only Ledger Posting is expected, so the earlier
        // subject and status choices must still apply alongside the search.
        filter.findViewById(R.id.goButton).performClick();
        StandIn.await(() -> "[Session 32 Ledger Posting]".equals(recyclerTexts(list, R.id.session_name)));

        // a search nothing matches shows the "no course" text
        filter = openFilter(all);
        ((TextView) filter.findViewById(R.id.searchBox)).setText("Botany");
        filter.findViewById(R.id.goButton).performClick();
        StandIn.await(() -> all.findViewById(R.id.textNoCourse).getVisibility() == View.VISIBLE);
        // Checking the item count as well makes sure the "no course" text is not shown above
        // leftover rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void catalogueOpensACourseOnlyOnceItsPrerequisiteIsCompleted() throws Exception {
        // the prerequisite (session 30) is not started: a warning names it and nothing opens
        StandIn.signIn("catenrol", "Learn@123", "KU");
        // catenrol is expected not to have started session 30, so the prerequisite check must
        // refuse.
        AllCoursesActivity all = myCourses();
        RecyclerView list = all.findViewById(R.id.recyclerCourses);
        item(list, indexOf(list, "Session 33 Partnership Firms")).findViewById(R.id.codeLayout).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals("Please Complete Session 30 Journal Basics Course first",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        // A null next intent means the refused tap started no activity.
        assertNull(shadowOf(all).getNextStartedActivity());

        // this user has completed session 30: the course opens
        StandIn.signIn("catlearner", "Learn@123", "KU");
        AllCoursesActivity mine = myCourses();
        RecyclerView myList = mine.findViewById(R.id.recyclerCourses);
        item(myList, indexOf(myList, "Session 33 Partnership Firms")).findViewById(R.id.codeLayout).performClick();
        Intent course = shadowOf(mine).getNextStartedActivity();
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        // The CourseId extra carries the id that the details screen is opened with.
        assertEquals(133, course.getIntExtra("CourseId", 0));
    }

    @Test
    public void menuAllCoursesListsTheAssignedCourses() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        StandIn.pickFromDrawer(dash, "All Courses");
        // The drawer entry opens a different screen, with its own list id and its own title view,
        // coursename.
        ActivityCategoryCourseNameList assigned = open(ActivityCategoryCourseNameList.class, dash);
        RecyclerView list = assigned.findViewById(R.id.recyclerviewcatcourselist);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("[Session 30 Journal Basics, Session 31 Compound Entries, Session 34 Demand Curves]", recyclerTexts(list, R.id.coursename));
        // a tap on a course opens it
        item(list, 1).performClick();
        Intent course = shadowOf(assigned).getNextStartedActivity();
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(131, course.getIntExtra("CourseId", 0));
    }

    /** The dashboard's "My courses" card, as far as its first list. */
    static AllCoursesActivity myCourses() {
        UjjivanDashboardActivity dash = StandIn.dashboard();
        dash.findViewById(R.id.cardMyCourses).performClick();
        AllCoursesActivity all = open(AllCoursesActivity.class, dash);
        // Returns only once the list has an adapter, so callers can read rows at once.
        StandIn.await(() -> ((RecyclerView) all.findViewById(R.id.recyclerCourses)).getAdapter() != null);
        return all;
    }

    /**
     * Clicks the filter control and returns the newest dialog, failing the test unless it is a
     * CourseFilterDialog that is showing.
     */
    static CourseFilterDialog openFilter(AllCoursesActivity all) {
        all.findViewById(R.id.filterCourses).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CourseFilterDialog && dialog.isShowing());
        return (CourseFilterDialog) dialog;
    }

    /** The dialog's own listener selects again what was selected: only a device-like spinner ends that. */
    static void pickSubject(CourseFilterDialog filter, int position) {
        // With this property set, Robolectric's Spinner selection behaves as it does on a device.
        // The finally block clears it so that later spinner calls and tests keep the default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            Spinner subjects = filter.findViewById(R.id.allCategoriesSpinner);
            subjects.setSelection(position);
            // Position 1 must show Commerce and any other position Economics, which guards the
            // tests against a change in the subject order.
            assertEquals(position == 1 ? "Commerce" : "Economics", subjects.getSelectedItem().toString());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /**
     * Scans the rows in order through item and returns the first row whose session_name matches;
     * contentEquals compares the String with the view's CharSequence.
     */
    static int indexOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.contentEquals(((TextView) item(list, i).findViewById(R.id.session_name)).getText())) return i;
        }
        // A missing title fails the test with that title in the message, so callers can use
        // indexOf as an assertion that a row is present.
        throw new AssertionError("no " + title);
    }
}
