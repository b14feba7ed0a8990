/*
 * Walks the subject-to-course path through real activities under Robolectric. It goes from the
 * dashboard's subject grid to the all-subjects grid, then the paper grid, then the unit strip with
 * its course list, and ends by checking the intent that opens a course. Each screen is built by
 * open from the intent the previous activity started, so every click must come before the matching
 * open and the steps only work in this order. The static helpers open, gridTexts, item and
 * recyclerTexts turn adapters into comparable strings and are also imported by
 * CourseCatalogueTest.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subjects, then papers, then units and their courses, from the dashboard to an opened course. */
@RunWith(RobolectricTestRunner.class)
public class CourseBrowseTest {

    @Test
    public void subjectsPapersUnitsLeadToTheCourse() throws Exception {
        StandIn.signIn("catlearner", "Learn@123", "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        GridView dashSubjects = dash.findViewById(R.id.grid_subjects);
        // Only the presence of the dashboard grid's adapter is awaited here; its contents are
        // never asserted.
        StandIn.await(() -> dashSubjects.getAdapter() != null);

        dash.findViewById(R.id.text_view_all_subjects).performClick();
        ActivityAllSubjects allSubjects = open(ActivityAllSubjects.class, dash);
        GridView subjects = allSubjects.findViewById(R.id.grid_subjects);
        StandIn.await(() -> subjects.getAdapter() != null);
        assertEquals("[Commerce, Economics]", gridTexts(subjects, R.id.subject));

        // Position 0 is Commerce, per the assertion above. Its row is inflated fresh with a null
        // convertView, and its card is clicked so that the next open finds the papers screen's
        // intent.
        subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.card_subject).performClick();
        ActivitySubjectSubCategory papers = open(ActivitySubjectSubCategory.class, allSubjects);
        GridView paperGrid = papers.findViewById(R.id.grid_papers);
        StandIn.await(() -> paperGrid.getAdapter() != null);
        assertEquals("[Paper I Financial Accounting, Paper II Business Studies]", gridTexts(paperGrid, R.id.subject));

        paperGrid.getAdapter().getView(0, null, paperGrid).findViewById(R.id.card_subject).performClick();
        ActivityUnitsAndCourses units = open(ActivityUnitsAndCourses.class, papers);
        RecyclerView unitStrip = units.findViewById(R.id.recycler_units);
        RecyclerView courses = units.findViewById(R.id.recycler_courses);
        // Both conditions are required, so the title and course texts read below belong to the
        // first unit and not to a list that has not been shown yet.
        StandIn.await(() -> courses.getAdapter() != null && courses.getVisibility() == View.VISIBLE);
        assertEquals(2, unitStrip.getAdapter().getItemCount());
        assertEquals("Unit 1 Journal Entries", ((TextView) units.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("[Session 30 Journal Basics, Session 31 Compound Entries]", recyclerTexts(courses, R.id.session_name));

        // the second unit of the strip reloads the grid with its own course
        item(unitStrip, 1).findViewById(R.id.dreamRole).performClick();
        // The item count of 1 is what tells the reload apart, because the adapter from the first
        // unit, with 2 courses, is already visible, so waiting on visibility alone could pass at
        // once.
        StandIn.await(() -> courses.getVisibility() == View.VISIBLE && courses.getAdapter().getItemCount() == 1);
        assertEquals("[Session 32 Ledger Posting]", recyclerTexts(courses, R.id.session_name));

        // the course opens after the server confirms the session
        item(courses, 0).findViewById(R.id.codeLayout).performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        StandIn.await(() -> shadowOf(units).peekNextStartedActivity() != null);
        Intent course = shadowOf(units).getNextStartedActivity();
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so a missing CourseId fails
        // here instead of matching.
        assertEquals(132, course.getIntExtra("CourseId", 0));
    }

    /**
     * Takes the next intent that from started and asserts its target class. It then builds the
     * activity with that same intent, so extras reach it, and runs setup through create, start and
     * resume. If nothing was started, next is null and the getComponent call throws.
     */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Each position is inflated with a null convertView and its textId view is read, so two rows
     * give "[Commerce, Economics]" and an empty adapter gives "[]".
     */
    static String gridTexts(GridView grid, int textId) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(textId)).getText());
        }
        return out.append("]").toString();
    }

    /**
     * Robolectric runs no layout pass on its own, so the list is scrolled, then measured and laid
     * out at an exact 1080 by 4000. Without that, findViewHolderForAdapterPosition returns null
     * and itemView throws.
     */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Every position goes through item, so the list is laid out again once per row; the output
     * format matches gridTexts.
     */
    static String recyclerTexts(RecyclerView list, int textId) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(((TextView) item(list, i).findViewById(textId)).getText());
        }
        return out.append("]").toString();
    }
}
