/*
 * Drives one offline journey under Robolectric. The learner logs in online and downloads an
 * assessment from course details into AssessmentRepository. With the network removed, the same
 * credentials log in again and the test walks the offline screens, each built from the intent the
 * previous screen started, down to the assessment itself. The order of clicks is therefore the
 * order of screens, and a screen that starts nothing leaves the next build without an intent.
 * After submitting, the answers are read back from the same repository, and the server's attempt
 * list for the learner must still be empty.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;

import java.util.ArrayList;
import java.util.List;

import app.lxp.db.AssessmentRepository;
import standin.Assessments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's assessment downloaded from course details, then taken offline after the offline login. */
@RunWith(RobolectricTestRunner.class)
public class OfflineAssessmentJobsTest {

    @Test
    public void downloadedAssessmentIsTakenOfflineAndItsAnswersStoredLocally() throws Exception {
        LoginActivityTest.prepare();
        // The first login runs online and must land on the dashboard, which proves the credentials
        // before they are reused offline below.
        assertEquals(UjjivanDashboardActivity.class.getName(), LoginActivityTest.screen(
                LoginActivityTest.logIn(LoginActivityTest.openLogin(), LoginActivityTest.KU, "assess54", "Learn@123")));

        // online: download the assessment module of the course
        CourseDetailsNewActivity course = AssessmentJobsTest.courseDetails(101, "Session 1 Linear Equations");
        // Row 3 of the course details list is the assessment module. Its download finishes
        // asynchronously and is only observed through the repository.
        AssessmentJobsTest.row(course, 3).findViewById(R.id.btn_Ass_Download).performClick();
        AssessmentRepository store = new AssessmentRepository(RuntimeEnvironment.getApplication());
        // Polls until all four questions are stored under these keys. Going offline earlier would
        // leave the offline screens with nothing to list. The same three keys are used later to
        // read the completed attempt.
        StandIn.await(() -> store.getQuestions("101", "1014", "501").size() == 4);

        // offline: the stored credentials open the offline courses
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the login below takes its offline path, and the intent it
        // returns is used to build ActivityOffline rather than the dashboard.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = LoginActivityTest.openLogin();
        Intent next = LoginActivityTest.logIn(login, LoginActivityTest.KU, "assess54", "Learn@123");
        ActivityOffline offline = Robolectric.buildActivity(ActivityOffline.class, next).setup().get();
        RecyclerView courses = offline.findViewById(R.id.recycleCourses);
        // onlyRow asserts exactly one course, so any other stored course would fail the walk here.
        onlyRow(courses).performClick();

        // its subject's papers, the paper's units, the unit's sessions
        ActivityOfflineMyPaper papers = Robolectric.buildActivity(ActivityOfflineMyPaper.class, shadowOf(offline).getNextStartedActivity()).setup().get();
        GridView paperGrid = papers.findViewById(R.id.grid_papers);
        assertEquals(1, paperGrid.getAdapter().getCount());
        // The GridView is not laid out, so the adapter is asked for a fresh row view. Clicking its
        // card works only because the adapter wires the listener inside getView.
        paperGrid.getAdapter().getView(0, null, paperGrid).findViewById(R.id.card_subject).performClick();
        ActivityOfflineUnit units = Robolectric.buildActivity(ActivityOfflineUnit.class, shadowOf(papers).getNextStartedActivity()).setup().get();
        RecyclerView unitList = units.findViewById(R.id.unitRecycler);
        onlyRow(unitList).findViewById(R.id.card_unit).performClick();
        ActivityOfflineSessions sessions = Robolectric.buildActivity(ActivityOfflineSessions.class, shadowOf(units).getNextStartedActivity()).setup().get();
        RecyclerView sessionList = sessions.findViewById(R.id.recycleSession);
        onlyRow(sessionList).performClick();

        ActivityOfflineCourseDetails details = Robolectric.buildActivity(ActivityOfflineCourseDetails.class, shadowOf(sessions).getNextStartedActivity()).setup().get();
        RecyclerView modules = details.findViewById(R.id.moduleRecycleView);
        // On the module row, playLayout opens the assessment details screen, not a player.
        onlyRow(modules).findViewById(R.id.playLayout).performClick();

        ActivityOfflineAssessmentDetails header = Robolectric.buildActivity(ActivityOfflineAssessmentDetails.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Four questions matches the four stored before going offline.
        assertEquals("4", ((TextView) header.findViewById(R.id.numberOfQues)).getText().toString());
        assertEquals("3", ((TextView) header.findViewById(R.id.courseAttempts)).getText().toString());
        header.findViewById(R.id.buttonStart).performClick();

        OfflineAssessmentActivity test = Robolectric.buildActivity(OfflineAssessmentActivity.class, shadowOf(header).getNextStartedActivity()).setup().get();
        ListView options = test.findViewById(R.id.listOptions);
        // Idling the main looper lets the first question load and bind before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Solve 2x + 3 = 7.", ((TextView) test.findViewById(R.id.questionText)).getText().toString().trim());
        // The radio view marks a single-choice question. The index is zero-based, so this picks
        // the second option.
        AssessmentJobsTest.choose(options, R.id.radioOption, 1);                       // x = 2
        test.findViewById(R.id.buttonNext).performClick();
        // Checking options 0 and 2 on the multiple-choice question keeps both. Both show up in the
        // stored answer below.
        AssessmentJobsTest.choose(options, R.id.checkOption, 0);
        AssessmentJobsTest.choose(options, R.id.checkOption, 2);
        test.findViewById(R.id.buttonNext).performClick();
        // The click above left the third question, and this click leaves it unanswered, which is
        // why it is stored with an empty option list.
        test.findViewById(R.id.buttonNext).performClick();                            // the essay
        ((TextView) test.findViewById(R.id.subjectiveassesment)).setText("Bring the unknowns to one side.");
        test.findViewById(R.id.buttonSubmit).performClick();
        // Submitting opens a confirmation dialog, and only its positive button saves the attempt.
        // The idle then runs the work that saving posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // stored on the device, marked as attempted offline, and not sent to the server
        assertTrue(test.isFinishing());
        assertEquals(test.getString(R.string.assessment_submited), ShadowToast.getTextOfLatestToast());
        // each question read back once, with each of its answers once, the essay with its text
        List<String> stored = new ArrayList<>();
        // get(0) is the first completed record under the same course and assessment keys used for
        // the questions.
        ModelSubmitAssessment<?> pending = store.getCompletedAssessments("101", "1014", "501").get(0);
        for (ModelSubmitAssessmentOptions a : pending.getaPIPostQuestionDetails()) {
            // Each answer is written as question ID, "=", then the printed option list, followed
            // by the typed text only when it is non-null. For example, the essay gives "5014=[]"
            // followed directly by its text.
            stored.add(a.getReferenceQuestionID() + "=" + a.getOptionAnswerId() + (a.getSelectedAnswer() == null ? "" : a.getSelectedAnswer()));
        }
        // The entries keep question order: one option, two options, none for the skipped question,
        // and the essay's text with no options.
        assertEquals("[5011=[50112], 5012=[50121, 50123], 5013=[], 5014=[]Bring the unknowns to one side.]", stored.toString());
        assertEquals("YES", store.getSubmitStatus("101", "1014", "stateLevel"));
        // An empty attempt list shows the offline submit stayed on the device.
        assertTrue(Assessments.attempts(StandIn.server(), "assess54", 501).isEmpty());

        // the attempt is marked: starting the stored assessment again is refused
        ActivityOfflineAssessmentDetails again = Robolectric.buildActivity(ActivityOfflineAssessmentDetails.class, header.getIntent()).setup().get();
        again.findViewById(R.id.buttonStart).performClick();
        // A null intent means no test was started. The refusal is shown only as the dialog
        // message.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(again.getString(R.string.already_attempt_test), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
    }

    /** The list's one row, once the list is laid out. */
    static View onlyRow(RecyclerView list) {
        // Idle first so the RecyclerView binds its rows. findViewHolderForAdapterPosition returns
        // null for a position that has no laid-out holder.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
