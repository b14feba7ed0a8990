/*
 * Drives the leaderboard screen and the dashboard's leader strip as a signed-in user, and compares
 * what the lists render with figures computed from the same LearningServer fixture. Each test
 * signs in through the shared helpers of ProfileJobsTest and opens a screen from the drawer or
 * from a dashboard click. It then polls until the asynchronous loads have filled the adapters, and
 * only then reads rows. Row texts come back as one string joined with "|", so the assertions split
 * or search that string by column position.
 */
package com.zennenor.empoweredtls;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.Catalogue;
import standin.LearningServer;
import standin.People;

import static com.zennenor.empoweredtls.ProfileJobsTest.dashboard;
import static com.zennenor.empoweredtls.ProfileJobsTest.hasRows;
import static com.zennenor.empoweredtls.ProfileJobsTest.open;
import static com.zennenor.empoweredtls.ProfileJobsTest.rows;
import static com.zennenor.empoweredtls.ProfileJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leaderboard and the dashboard's leader strips. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobsTest {

    /**
     * Counts the users in the server's "users" catalogue whose "org" equals the given
     * organisation, which is the length the fully paged leaderboard must reach. Each user needs an
     * "org" member: Gson's get returns null for a missing one, and getAsString would then throw.
     */
    private static int usersOf(LearningServer server, String org) {
        int n = 0;
        for (JsonObject u : Catalogue.all(server, "users")) n += org.equals(u.get("org").getAsString()) ? 1 : 0;
        return n;
    }

    @Test
    public void leaderboardPagesThroughAllRanksAndShowsMyRank() throws Exception {
        LearningServer server = StandIn.server();
        LeaderBoardActivity board = open(LeaderBoardActivity.class, StandIn.openFromDrawer(dashboard("progress83"), "Leaderboard"));
        RecyclerView list = board.findViewById(R.id.recycleLeaderBoardList);
        StandIn.await(() -> hasRows(list));
        // The first answer holds exactly ten rows, and later pages only arrive as the list is
        // scrolled to its end.
        assertEquals(10, list.getAdapter().getItemCount());
        // reaching the end of the list loads the next pages, up to the last, short one
        int all = usersOf(server, "KU");
        // Each poll calls texts to lay the list out again, so the rows at its end get bound and
        // the next page can be requested. Polling stops only when the adapter count equals every
        // user of the organisation.
        StandIn.await(() -> {
            texts(list);
            return list.getAdapter().getItemCount() == all;
        });
        // Each row gives three texts (rank, name, points), so index 3k is a rank, 3k+1 a name and
        // 3k+2 the points. For example, shown[1] and shown[2] are the first row's name and the
        // points of leader86.
        String[] shown = rows(list).split("\\|");
        assertEquals("Farhan Ali", shown[1]);
        assertEquals(String.valueOf(People.rewardTotal(server, "leader86")), shown[2]);
        // Starting at i = 5 compares each row's points with those of the row before it (i - 3),
        // for example shown[5] against shown[2], so the points must never rise down the list.
        for (int i = 5; i < shown.length; i += 3) assertTrue(Integer.parseInt(shown[i - 3]) >= Integer.parseInt(shown[i]));
        // the rank column shows the server's row numbers
        for (int i = 0; i < shown.length; i += 3) assertEquals(String.valueOf(i / 3 + 1), shown[i]);

        View mine = board.findViewById(R.id.myRankLayout);
        // The my-rank block becomes visible only after its own answer arrives, so its fields are
        // read after this wait.
        StandIn.await(() -> mine.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(People.rank(server, "progress83")), ((TextView) board.findViewById(R.id.rankVal)).getText().toString());
        assertEquals("Sneha Kamath", ((TextView) board.findViewById(R.id.name)).getText().toString());
        assertEquals(String.valueOf(People.rewardTotal(server, "progress83")), ((TextView) board.findViewById(R.id.points)).getText().toString());
    }

    @Test
    public void subjectFilterNarrowsTheListToItsLeaders() throws Exception {
        LeaderBoardActivity board = open(LeaderBoardActivity.class, StandIn.openFromDrawer(dashboard("progress83"), "Leaderboard"));
        RecyclerView list = board.findViewById(R.id.recycleLeaderBoardList);
        // the filter opens once the screen has its subjects (from the dashboard or its own call)
        StandIn.await(() -> hasRows(list) && !((List<?>) ReflectionHelpers.getField(board, "subjects")).isEmpty());
        // Before any filter, the list is the organisation-wide board, and it starts with rank 1.
        assertTrue(rows(list).startsWith("1|Farhan Ali|"));

        board.findViewById(R.id.action_filter_leadership).performClick();
        // The filter is a dialog, so its views are found through the latest shown dialog and not
        // through the activity.
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner subjects = filter.findViewById(R.id.leaderattributesSpinner);
        // Walks the spinner items until the one named "Computer Science". If no item has that
        // name, the loop runs past the end and the test fails with an exception instead of an
        // assertion.
        int cs = 0;
        while (!"Computer Science".equals(((ModelMasterSubjects) subjects.getItemAtPosition(cs)).getName())) cs++;
        subjects.setSelection(cs);
        // Go at once sends the count the field shows by default
        assertEquals("10", ((TextView) filter.findViewById(R.id.edit_rank_value)).getText().toString());
        filter.findViewById(R.id.button_go).performClick();

        // The action bar subtitle is the signal that the filtered answer has been applied.
        StandIn.await(() -> "Computer Science".equals(board.getSupportActionBar().getSubtitle()));
        String shown = rows(list);
        // The filtered rows hold the signed-in user and no longer contain the overall leader, so
        // the list was replaced and not appended to.
        assertTrue(shown, shown.contains("|Sneha Kamath|25|"));
        assertFalse(shown, shown.contains("Farhan Ali"));
        // No more than the ten rows asked for by the default count.
        assertTrue(list.getAdapter().getItemCount() <= 10);
    }

    @Test
    public void dashboardShowsTheTopFiveAndMyRankAndOpensTheLeaderboard() throws Exception {
        LearningServer server = StandIn.server();
        UjjivanDashboardActivity dash = dashboard("progress83");
        RecyclerView strip = dash.findViewById(R.id.recyclerHDFCLeaderboard);
        // the home page's own rank view (the strip's rows use the same id)
        TextView rank = ReflectionHelpers.getField(dash.getSupportFragmentManager().findFragmentById(R.id.container), "rankText");
        GridView grid = dash.findViewById(R.id.grid_subjects);
        // Waits for three separate loads: the strip's rows, the rank text replacing its "Rank"
        // placeholder, and the subject grid's adapter. The subject list is checked later on the
        // intent that the click starts.
        StandIn.await(() -> hasRows(strip) && rank.getText().length() > 0 && !"Rank".contentEquals(rank.getText()) && grid.getAdapter() != null);
        assertEquals(5, strip.getAdapter().getItemCount());
        // Strip rows begin with the points, followed by the first name only.
        assertTrue(rows(strip).startsWith(People.rewardTotal(server, "leader86") + "|Farhan|"));
        int mine = People.rank(server, "progress83");
        // Ordinal suffix: 1 gives "1st", 2 gives "2nd", 3 gives "3rd", and any other rank gets
        // "th", so 11 expects "11th" and 21 expects "21th".
        String suffix = mine == 1 ? "st" : mine == 2 ? "nd" : mine == 3 ? "rd" : "th";
        assertEquals(mine + suffix, rank.getText().toString());
        assertEquals("Sneha Kamath", ((TextView) dash.findViewById(R.id.leaderBoardName)).getText().toString());

        dash.findViewById(R.id.text_view_all_leaders).performClick();
        Intent all = shadowOf(dash).getNextStartedActivity();
        assertEquals(LeaderBoardActivity.class.getName(), all.getComponent().getClassName());
        // The leaderboard is started with the subjects as a serializable extra, so it can have its
        // subjects without making its own call. This user has two.
        @SuppressWarnings("unchecked")
        List<ModelMasterSubjects> subjects = (List<ModelMasterSubjects>) all.getSerializableExtra("allSubjectsList");
        assertEquals(2, subjects.size());
    }
}
