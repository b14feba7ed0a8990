/*
 * Checks the competency management screen: the current job role with its skills and filtered
 * courses, recommended and dream roles, the master test a dream role leads to, the open positions,
 * and the "more" sheet surviving a recreate. competencies opens the screen from the dashboard
 * drawer. tab finds a tab's view by its fragment class, and more opens the career tab's sheet and
 * returns the dialog the chosen entry opens. The row and text helpers come from ProfileJobsTest.
 */
package com.zennenor.empoweredtls;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.fragment.CareerAdvancementBottomSheet;
import com.zennenor.empoweredtls.view.fragment.CareerAdvancmentTabFragment;
import com.zennenor.empoweredtls.view.fragment.YourJobRoleTabFragment;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.LearningServer;
import standin.People;

import static com.zennenor.empoweredtls.ProfileJobsTest.dashboard;
import static com.zennenor.empoweredtls.ProfileJobsTest.hasRows;
import static com.zennenor.empoweredtls.ProfileJobsTest.open;
import static com.zennenor.empoweredtls.ProfileJobsTest.row;
import static com.zennenor.empoweredtls.ProfileJobsTest.rows;
import static com.zennenor.empoweredtls.ProfileJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Competency management and career path. */
@RunWith(RobolectricTestRunner.class)
public class CareerJobsTest {

    private static ActivityCompetencyManagement competencies(String user) throws Exception {
        return open(ActivityCompetencyManagement.class, StandIn.openFromDrawer(dashboard(user), "Competency Management"));
    }

    /** The view of one tab of the screen (both tabs have lists with the same ids). */
    private static View tab(ActivityCompetencyManagement screen, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class in the activity's fragment
        // manager. Because the bottom sheet is also a fragment there, the restore test can use
        // this method to look for it.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Opens the career tab's "more" sheet and picks one of its entries. */
    private static Dialog more(ActivityCompetencyManagement screen, int entry) {
        screen.findViewById(R.id.imageButtonMore).performClick();
        // The sheet appears asynchronously, so the wait holds until the latest dialog exists and
        // contains the entry's view.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(entry) != null);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        StandIn.await(() -> true);
        // After the entry's click the latest dialog is the one that entry opened, not the sheet,
        // and that dialog is what callers receive.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void currentRoleShowsItsSkillsAndTheirCourses() throws Exception {
        ActivityCompetencyManagement screen = competencies("career82");
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        View tab = tab(screen, YourJobRoleTabFragment.class);
        TextView role = tab.findViewById(R.id.jobRoletxt);
        RecyclerView skills = tab.findViewById(R.id.recyclerSkill);
        RecyclerView courses = tab.findViewById(R.id.recyclerCourses);
        // The role title, the skill rows and the course adapter arrive separately, so all three
        // are awaited.
        StandIn.await(() -> hasRows(skills) && courses.getAdapter() != null && "Teaching Assistant Mathematics".equals(role.getText().toString()));
        // One skill, Algebra, written in the pipe-separated form that rows returns.
        assertEquals("Algebra|", rows(skills));
        String all = texts(courses);
        assertTrue(all, all.contains("Session 1 Linear Equations") && all.contains("Session 4 Java Programming Basics"));

        // a skill narrows the list to the courses that train it
        RecyclerView.Adapter<?> before = courses.getAdapter();
        row(skills, 0).performClick();
        StandIn.await(() -> courses.getAdapter() != before);
        String algebra = texts(courses);
        // After filtering on Algebra the algebra session remains and the Java session is gone.
        assertTrue(algebra, algebra.contains("Session 1 Linear Equations") && !algebra.contains("Java"));
    }

    @Test
    public void moreSheetIsRestoredWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ActivityCompetencyManagement> controller = Robolectric.buildActivity(ActivityCompetencyManagement.class,
                StandIn.openFromDrawer(dashboard("career82"), "Competency Management")).setup();
        // Rows in the recommended roles list show the screen has loaded before the sheet is
        // opened.
        StandIn.await(() -> hasRows(controller.get().findViewById(R.id.recyclerrecommenedJobRole)));
        controller.get().findViewById(R.id.imageButtonMore).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.add_dream_role) != null);
        // recreate destroys the activity and builds a new one from its saved state, so
        // controller.get() returns the new instance afterwards.
        controller.recreate();
        StandIn.await(() -> hasRows(controller.get().findViewById(R.id.recyclerrecommenedJobRole)));
        // fails when the sheet was not restored
        tab(controller.get(), CareerAdvancementBottomSheet.class);
    }

    @Test
    public void dreamRoleIsFoundAddedAndLeadsToItsCoursesAndMasterTest() throws Exception {
        ActivityCompetencyManagement screen = competencies("career82");
        RecyclerView recommended = screen.findViewById(R.id.recyclerrecommenedJobRole);
        StandIn.await(() -> hasRows(recommended));
        // career82 has two recommended roles, in this order.
        assertEquals("Junior Lecturer Computer Science|Software Trainer|", rows(recommended));

        Dialog add = more(screen, R.id.add_dream_role);
        EditText search = add.findViewById(R.id.editText);
        ListView found = add.findViewById(R.id.add_dream_list);
        // the list shows the titles of the last answer, so it fills from the second letter on
        StandIn.await(() -> {
            // The text is set inside the wait, so each poll types it again until the list gets an
            // adapter.
            search.setText("J");
            return found.getAdapter() != null;
        });
        search.setText("Ju");
        // Typing "Ju" narrows the titles to one.
        StandIn.await(() -> found.getAdapter().getCount() == 1);
        assertEquals("Junior Lecturer Computer Science", found.getAdapter().getItem(0));
        // Clicking the found title adds it as a dream role. The server records it as role 2, and
        // the exact-list check shows that no other role was added.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        LearningServer server = StandIn.server();
        StandIn.await(() -> People.dreamRoles(server, "career82").contains(2));
        assertEquals(Arrays.asList(2), People.dreamRoles(server, "career82"));

        RecyclerView dream = screen.findViewById(R.id.recyclerAddedDreamRolesList);
        // The added-roles list and the career tab's progress bar must settle before the course
        // adapter is captured for the identity check below.
        StandIn.await(() -> hasRows(dream) && tab(screen, CareerAdvancmentTabFragment.class).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Junior Lecturer Computer Science|", rows(dream));
        RecyclerView courses = tab(screen, CareerAdvancmentTabFragment.class).findViewById(R.id.recyclerCourses);
        RecyclerView.Adapter<?> before = courses.getAdapter();
        row(dream, 0).performClick();
        TextView test = screen.findViewById(R.id.testText);
        // Selecting the dream role replaces the course adapter and sets the test button's label to
        // "Start Test".
        StandIn.await(() -> courses.getAdapter() != before && "Start Test".equals(test.getText().toString()));
        String path = texts(courses);
        assertTrue(path, path.contains("Session 4 Java Programming Basics") && !path.contains("Linear"));
        assertEquals("Session 4 Java Programming Basics", ((TextView) screen.findViewById(R.id.masterTestName)).getText().toString());

        test.performClick();
        // Start Test opens the course list with the master test's code, CS-S4, as its search.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CS-S4", next.getStringExtra("search"));
    }

    @Test
    public void openPositionsAreListed() throws Exception {
        ActivityCompetencyManagement screen = competencies("career82");
        StandIn.await(() -> hasRows(screen.findViewById(R.id.recyclerrecommenedJobRole)));
        Dialog positions = more(screen, R.id.view_position);
        RecyclerView list = positions.findViewById(R.id.view_position_list);
        StandIn.await(() -> hasRows(list));
        String shown = texts(list);
        // Each open position shows its title followed by a count. Software Trainer is recommended
        // but has no open position, so it is absent.
        assertTrue(shown, shown.contains("Teaching Assistant Mathematics|3|") && shown.contains("Junior Lecturer Computer Science|2|"));
        assertFalse(shown, shown.contains("Software Trainer"));
    }
}
