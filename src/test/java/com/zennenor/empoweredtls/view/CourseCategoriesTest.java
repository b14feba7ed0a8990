/*
 * Follows course categories to their course lists along two routes. One goes from the drawer's
 * Course Categories through ActivitySubCategorization to AllCoursesActivity. The other goes from
 * the dashboard's bottom-navigation learn tab straight to a category's courses. The first test
 * also rebuilds the subcategory screen from its own intent with AppSession.loginResponse cleared,
 * to check that it still starts. indexOf takes the id of the text view to match, so
 * CourseLearningPathTest reuses it with other row layouts.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zennenor.empoweredtls.view.CourseBrowseTest.item;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.open;
import static com.zennenor.empoweredtls.view.CourseBrowseTest.recyclerTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Course categories from the side menu and from the "learn" tab, down to their course lists. */
@RunWith(RobolectricTestRunner.class)
public class CourseCategoriesTest {

    @Test
    public void menuCategoriesLeadThroughSubcategoriesToTheirCourses() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        StandIn.pickFromDrawer(dash, "Course Categories");
        ActivityCategorization categories = open(ActivityCategorization.class, dash);
        RecyclerView categoryList = categories.findViewById(R.id.recyclerCategories);
        StandIn.await(() -> categoryList.getAdapter() != null);
        // The category row is found by its title rather than by position, so the test does not
        // depend on the category order.
        item(categoryList, indexOf(categoryList, R.id.textTitle, "Paper I Financial Accounting")).performClick();

        ActivitySubCategorization units = open(ActivitySubCategorization.class, categories);
        RecyclerView unitList = units.findViewById(R.id.recyclersubcategory);
        StandIn.await(() -> unitList.getAdapter() != null);
        assertEquals("[All Subcategories, Unit 1 Journal Entries, Unit 2 Ledger Accounts]", recyclerTexts(unitList, R.id.subcategoryName));
        // the screen brought back after its process ended, with no session in memory, opens
        ModelLoginResponse session = AppSession.loginResponse;
        // The static session is cleared only for the rebuild, and the finally block restores it
        // even if setup throws, so the rest of the test and later tests stay signed in.
        AppSession.loginResponse = null;
        try {
            // setup drives the rebuilt screen through create, start and resume; the step passes as
            // long as none of these throws.
            Robolectric.buildActivity(ActivitySubCategorization.class, units.getIntent()).setup();
        } finally {
            AppSession.loginResponse = session;
        }

        // Row 1 is Unit 1 Journal Entries, whose list is expected to hold two sessions.
        item(unitList, 1).performClick();
        AllCoursesActivity unitCourses = open(AllCoursesActivity.class, units);
        RecyclerView courses = unitCourses.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> courses.getAdapter() != null);
        assertEquals("[Session 30 Journal Basics, Session 31 Compound Entries]", recyclerTexts(courses, R.id.session_name));

        // Row 0, All Subcategories, lists the whole category, which adds Ledger Posting to the two
        // sessions of unit 1.
        item(unitList, 0).performClick();
        AllCoursesActivity categoryCourses = open(AllCoursesActivity.class, units);
        RecyclerView all = categoryCourses.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> all.getAdapter() != null);
        assertEquals("[Session 30 Journal Basics, Session 31 Compound Entries, Session 32 Ledger Posting]", recyclerTexts(all, R.id.session_name));
    }

    @Test
    public void learnTabListsTheUsersOwnCoursesOfACategory() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        dash.findViewById(R.id.bottom_nav_course_lib).performClick();
        // Idling the main looper runs the fragment change queued by the click, so the category
        // list exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView categoryList = dash.findViewById(R.id.recyclerCategories);
        StandIn.await(() -> categoryList.getAdapter() != null);
        // of the two Economics courses the user has only the first one
        item(categoryList, indexOf(categoryList, R.id.textTitle, "Paper I Microeconomics")).performClick();
        AllCoursesActivity courses = open(AllCoursesActivity.class, dash);
        RecyclerView list = courses.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("[Session 34 Demand Curves]", recyclerTexts(list, R.id.session_name));
        // The row's status text is compared with R.string.not_started.
        assertEquals(courses.getString(R.string.not_started), ((TextView) item(list, 0).findViewById(R.id.course_status)).getText().toString());
    }

    /**
     * Same scan as CourseCatalogueTest.indexOf, but it matches the text view given by textId, and
     * it fails with an AssertionError when no row matches.
     */
    static int indexOf(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.contentEquals(((TextView) item(list, i).findViewById(textId)).getText())) return i;
        }
        throw new AssertionError("no " + text);
    }
}
