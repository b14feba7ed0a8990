/*
 * Robolectric tests for the team screens, reached from the drawer of a seeded user's dashboard.
 * lead81's member list leads to a member's details, and that member's learning status tab leads to
 * their course list; the member's id "82" travels in the UserID extra at each step. A learner1
 * test leaves the screen while its gsonRetrofitAlt requests either fail or are held back, and
 * passes if the late results are handled without throwing. The supervisor tab is checked for a
 * user with a supervisor and for one without.
 */
package com.zennenor.empoweredtls;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.view.LearningStatusCourseListActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.empoweredtls.view.fragment.FragmentMySupervisor;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zennenor.empoweredtls.ProfileJobsTest.dashboard;
import static com.zennenor.empoweredtls.ProfileJobsTest.hasRows;
import static com.zennenor.empoweredtls.ProfileJobsTest.open;
import static com.zennenor.empoweredtls.ProfileJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My team and supervisor, a team member's details and learning status down to the course list. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * Opens My Team from the drawer of the given user's dashboard.
     */
    private static MyTeamActivity myTeam(String user) throws Exception {
        return open(MyTeamActivity.class, StandIn.openFromDrawer(dashboard(user), "My Team"));
    }

    @Test
    public void teamMemberDetailsDownToTheirCourses() throws Exception {
        MyTeamActivity team = myTeam("lead81");
        RecyclerView members = team.findViewById(R.id.recyclerMyTeam);
        // The member rows are read only after the list has been bound.
        StandIn.await(() -> hasRows(members));
        String shown = texts(members);
        assertTrue(shown, shown.contains("Rahul Pai|") && shown.contains("Sneha Kamath|") && shown.contains("Anil Bhandari|"));
        // Two other seeded users must be left out of this lead's list.
        assertTrue(shown, !shown.contains("Kavya Menon|") && !shown.contains("Asha Rao|"));

        int row = 0;
        while (!texts(members.findViewHolderForAdapterPosition(row).itemView).startsWith("Rahul Pai|")) row++;
        members.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cardView).performClick();
        Intent details = shadowOf(team).getNextStartedActivity();
        // The member's id is passed as a string extra.
        assertEquals("82", details.getStringExtra("UserID"));
        TeamUserActivity member = open(TeamUserActivity.class, details);
        // Waits on the screen's public profile field and for the email card to be inflated.
        StandIn.await(() -> member.profile != null && member.findViewById(R.id.cardEmail) != null);
        String card = texts(member.getWindow().getDecorView());
        // The card shows the name in upper case.
        assertTrue(card, card.contains("RAHUL PAI|") && card.contains("career82@ku.example|") && card.contains("9000000082|"));

        // the learning status tab leads to the member's course list
        ((ViewPager) member.findViewById(R.id.container)).setCurrentItem(2);
        // The learning status page, at index 2, fills its counts after its own answer arrives, so
        // the wait needs a non-empty count text.
        StandIn.await(() -> member.findViewById(R.id.showDetails) != null && ((TextView) member.findViewById(R.id.text_not_started_percent)).length() > 0);
        // the member's own counts, not the signed-in lead's
        assertEquals("2 Not Started", ((TextView) member.findViewById(R.id.text_not_started_percent)).getText().toString());
        member.findViewById(R.id.showDetails).performClick();
        Intent list = shadowOf(member).getNextStartedActivity();
        // The course list is also asked for the member, not for the signed-in lead.
        assertEquals("82", list.getStringExtra("UserID"));
        LearningStatusCourseListActivity courses = open(LearningStatusCourseListActivity.class, list);
        RecyclerView rows = courses.findViewById(R.id.recyclerCoursesList);
        // Waits for one known title before reading the whole list.
        StandIn.await(() -> hasRows(rows) && texts(rows).contains("Session 4 Java Programming Basics"));
        String titles = texts(rows);
        // One expected title is present and no title starting with "Session 2" is.
        assertTrue(titles, titles.contains("Session 1 Linear Equations") && !titles.contains("Session 2"));
    }

    @Test
    public void teamRequestsEndingAfterTheScreenIsLeftAreIgnored() throws Exception {
        // The same intent is used by both runs below, and each run builds a fresh activity from
        // it.
        Intent intent = StandIn.openFromDrawer(dashboard("learner1"), "My Team");
        // The whole lifecycle runs to destroyed in one go, so every result arrives after the
        // screen is gone.
        Runnable leave = () -> Robolectric.buildActivity(MyTeamActivity.class, intent).setup().pause().stop().destroy();
        // the requests fail once the user has left
        StandIn.failingAfter("gsonRetrofitAlt", ApiClient.getGsonRetrofitMain(), leave);
        // the supervisor, with a picture, arrives once the user has left
        StandIn.answeringAfter("gsonRetrofitAlt", ApiClient.getGsonRetrofitMain(), leave);
    }

    /** The supervisor tab, once its answer is in. */
    private static View supervisorTab(MyTeamActivity screen) {
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(1);
        // Idles the looper once so the supervisor tab's fragment is attached.
        StandIn.await(() -> true);
        View tab = null;
        // The view is taken from the FragmentMySupervisor among the attached fragments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMySupervisor) tab = f.getView();
        View progress = tab.findViewById(R.id.progressBar);
        // The progress bar turning GONE marks that the answer has been handled.
        StandIn.await(() -> progress.getVisibility() == View.GONE);
        return tab;
    }

    @Test
    public void supervisorIsShownOrNoneWhenThereIsNone() throws Exception {
        View mine = supervisorTab(myTeam("people80"));
        // people80 has a supervisor, so the supervisor layout shows and the empty message is
        // hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layoutSupervisor).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.noSupervisors).getVisibility());
        assertEquals("Kavya Menon", ((TextView) mine.findViewById(R.id.userNameSupervisor)).getText().toString());
        // The supervisor's role text is checked as well as the name.
        assertEquals("Supervisor", ((TextView) mine.findViewById(R.id.userRoleSupervisor)).getText().toString());

        View lead = supervisorTab(myTeam("lead81"));
        assertEquals(View.VISIBLE, lead.findViewById(R.id.noSupervisors).getVisibility());
        // For lead81 it is the other way round: the empty message shows and the layout is hidden.
        assertEquals(View.GONE, lead.findViewById(R.id.layoutSupervisor).getVisibility());
    }
}
