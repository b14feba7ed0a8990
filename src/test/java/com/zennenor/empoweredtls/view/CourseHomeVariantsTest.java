/*
 * Covers the other home fragments that UjjivanDashboardActivity can place in its container,
 * FragmentHomePage and FragmentDashboardDesign2. show reaches them through the progress tab with
 * the network switched off: the OK button of the resulting dialog puts in the home fragment that
 * AppConfig.limit selects. The tests then check the rows split by status, the category and
 * subcategory panel, and the catalogue card, along with the extras of the intents these launch.
 * Both the network state and AppConfig.limit are restored inside show, so later tests see neither
 * change.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.utils.AppConfig;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zennenor.empoweredtls.view.CourseBrowseTest.item;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.open;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.recyclerTexts;
import static com.zennenor.empoweredtls.view.CourseCatalogueTest.indexOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The other home screens the app puts into the dashboard's container: their course rows and course cards. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeVariantsTest {

    @Test
    public void homePageRowsListTheUsersCoursesByStatus() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = show(1);      // a configuration other than the second design
        RecyclerView started = dash.findViewById(R.id.startedCourseRecycler);
        RecyclerView notStarted = dash.findViewById(R.id.notStartedCourseRecycler);
        RecyclerView completed = dash.findViewById(R.id.completedCourseRecycler);
        // The three rows load separately, so the wait covers all three adapters before any of them
        // is read.
        StandIn.await(() -> started.getAdapter() != null && notStarted.getAdapter() != null && completed.getAdapter() != null);
        assertEquals("[Session 31 Compound Entries]", recyclerTexts(started, R.id.textTitle));
        assertEquals("[Session 34 Demand Curves, Session 32 Ledger Posting]", recyclerTexts(notStarted, R.id.textTitle));
        assertEquals("[Session 30 Journal Basics]", recyclerTexts(completed, R.id.textTitle));

        // Row 1 of the not-started row is Session 32 Ledger Posting, which is expected to open
        // with CourseId 132.
        item(notStarted, 1).findViewById(R.id.cardContent).performClick();
        Intent course = shadowOf(dash).getNextStartedActivity();
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(132, course.getIntExtra("CourseId", 0));

        // a category with subcategories lists them in the panel; one of them opens its courses
        RecyclerView categories = dash.findViewById(R.id.allCategoriesRecycler);
        StandIn.await(() -> categories.getAdapter() != null);
        String titles = recyclerTexts(categories, R.id.textTitle);
        // Turns recyclerTexts' bracketed form into a list by dropping the first and last
        // characters and splitting on ", ". This relies on no title containing a comma followed by
        // a space.
        item(categories, java.util.Arrays.asList(titles.substring(1, titles.length() - 1).split(", ")).indexOf("Paper I Financial Accounting")).performClick();
        RecyclerView units = dash.findViewById(R.id.recycleSubCategory);
        StandIn.await(() -> units.getAdapter() != null);
        assertEquals("[All Subcategories, Unit 1 Journal Entries, Unit 2 Ledger Accounts]", recyclerTexts(units, R.id.subcategoryName));
        // Row 2 is Unit 2 Ledger Accounts; it starts AllCoursesActivity with 312 as its
        // subcategory extra rather than opening a list in place.
        item(units, 2).performClick();
        Intent unit = shadowOf(dash).getNextStartedActivity();
        assertEquals(AllCoursesActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals(312, unit.getIntExtra("subcategory", 0));
    }

    @Test
    public void secondDashboardOpensTheCatalogue() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = show(2);
        dash.findViewById(R.id.cardCatelogue).performClick();
        AllCoursesActivity catalogue = open(AllCoursesActivity.class, dash);
        RecyclerView list = catalogue.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> list.getAdapter() != null);
        // the catalogue has the courses the user is not enrolled in, too
        indexOf(list, "Session 33 Partnership Firms");
        indexOf(list, "Session 35 Supply Curves");
        item(list, indexOf(list, "Session 30 Journal Basics")).findViewById(R.id.codeLayout).performClick();
        assertEquals(130, shadowOf(catalogue).getNextStartedActivity().getIntExtra("CourseId", 0));
    }

    /**
     * The progress tab of the dashboard opened without a connection: the OK of its message puts the home screen
     * that AppConfig.limit configures into the container (FragmentUserProgress's way back).
     */
    public static UjjivanDashboardActivity show(int limit) {
        UjjivanDashboardActivity dash = StandIn.dashboard();
        // The current network info is saved so that it can be put back once the progress tab has
        // seen no connection.
        ConnectivityManager cm = (ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        dash.findViewById(R.id.navigation_progress).performClick();
        // Idling runs the click's work, which shows the no-connection dialog whose OK button is
        // pressed below.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(online);
        int configured = AppConfig.limit;
        // The limit must hold only while the OK click and the looper run, since that is when the
        // home fragment is chosen; finally restores it even if the click fails.
        AppConfig.limit = limit;
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppConfig.limit = configured;
        }
        // For example, show(2) expects FragmentDashboardDesign2 in the container, and show(1) or
        // any other value expects FragmentHomePage.
        assertEquals(limit == 2 ? FragmentDashboardDesign2.class : FragmentHomePage.class, dash.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        return dash;
    }
}
