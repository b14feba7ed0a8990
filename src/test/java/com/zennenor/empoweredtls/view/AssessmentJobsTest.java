/*
 * Takes assessments through the real screens: a course module's launch button, the details screen,
 * the questions, the result and the review. It checks the rules those screens apply, namely
 * negative marking, the passing percentage, attempts left, the timer and the adaptive variant. The
 * helpers chain in that order: courseDetails and row reach the module, fromCourseModule returns
 * its Intent, take (or startTimed plus runOut) answers and submits, and shown waits for the
 * result. Each test signs in its own user, because the one server records attempts for the whole
 * run. Assessments.attempts reads back what it stored.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.karnatak.R;

import com.google.gson.JsonObject;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Assessments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An assessment taken from a course module (the details, the questions of each kind, submit, the result and the
 * review), the adaptive assessment, and the rules the screens rest on: the passing percentage, attempts left, time out.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentJobsTest {

    /** The Intent FragmentCourseDetails starts for the Assessment module in the given row of the course. */
    static Intent fromCourseModule(int courseId, String title, int row) {
        // Builds the course screen and waits for its content list.
        CourseDetailsNewActivity course = courseDetails(courseId, title);
        // row waits until the row is laid out and attached, so the tap is not lost.
        row(course, row).findViewById(R.id.btn_Launch_ass).performClick();
        // Returns the Intent the tap started, consumed from the shadow.
        return shadowOf(course).getNextStartedActivity();
    }

    @Test
    public void takeAssessmentFromCourseModuleSeeResultAndReview() throws Exception {
        // A user of its own, since every submit is recorded on the shared server.
        StandIn.signIn("assess50", "Learn@123", "KU");
        CourseDetailsNewActivity course = courseDetails(101, "Session 1 Linear Equations");
        // Rows count from 0, so 3 is the fourth module.
        row(course, 3).findViewById(R.id.btn_Launch_ass).performClick();      // the fourth module, "Linear Equations Check"
        Intent fromModule = shadowOf(course).getNextStartedActivity();
        // The module id travels as a String extra.
        assertEquals("1014", fromModule.getStringExtra("moduleId"));
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class, fromModule).setup().get();
        // The content block becomes visible only once the details answer has arrived.
        StandIn.await(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        // Attempts left and question count, as the details screen shows them.
        assertEquals("3", ((TextView) details.findViewById(R.id.courseAttempts)).getText().toString());
        assertEquals("4", ((TextView) details.findViewById(R.id.numberOfQues)).getText().toString());
        details.findViewById(R.id.buttonStart).performClick();
        Intent start = shadowOf(details).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), start.getComponent().getClassName());

        AssessmentActivity test = Robolectric.buildActivity(AssessmentActivity.class, start).setup().get();
        // The question screen opens with a warning dialog; the questions appear only after it is
        // confirmed.
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btnPositive).performClick();
        ListView options = test.findViewById(R.id.listOptions);
        // The first question has four options; waiting on the count avoids reading the list before
        // the question arrives.
        StandIn.await(() -> options.getAdapter() != null && options.getAdapter().getCount() == 4);
        assertEquals("Solve 2x + 3 = 7.", ((TextView) test.findViewById(R.id.questionText)).getText().toString().trim());
        choose(options, R.id.radioOption, 1);                       // single selection: x = 2
        test.findViewById(R.id.buttonNext).performClick();
        // Two check boxes for the multiple-selection question.
        choose(options, R.id.checkOption, 0);                       // multiple selection: both linear ones
        choose(options, R.id.checkOption, 2);
        test.findViewById(R.id.buttonNext).performClick();
        // The third question carries an image.
        assertEquals(View.VISIBLE, test.findViewById(R.id.imgQuestion).getVisibility());
        choose(options, R.id.radioOption, 2);                       // image question, wrong: a parabola
        test.findViewById(R.id.buttonNext).performClick();
        // The fourth is subjective: a text field takes the place of the options.
        assertEquals(View.VISIBLE, test.findViewById(R.id.subjectiveassesment).getVisibility());
        ((TextView) test.findViewById(R.id.subjectiveassesment)).setText("Bring the unknowns to one side.");
        test.findViewById(R.id.buttonSubmit).performClick();
        // Confirms the submit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The result screen is started only after the submit is answered.
        StandIn.await(() -> shadowOf(test).peekNextStartedActivity() != null);

        // 2 + 2 - 25% of 1 for the wrong answer = 3.75 of 6: 62.5%, passed (60% needed); the essay awaits evaluation
        AssessmentResultActivity result = Robolectric.buildActivity(AssessmentResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        // Waits until the marks text has become a number.
        shown(result);
        assertEquals(View.VISIBLE, result.findViewById(R.id.buttonReviewAnswer).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.passLayout).getVisibility());
        assertEquals("3.75", ((TextView) result.findViewById(R.id.obtainedMarks)).getText().toString());
        assertEquals("62.5", ((TextView) result.findViewById(R.id.percentage)).getText().toString());
        // What the server stored for this user's attempts at assessment 501; get(0) is the first.
        JsonObject attempt = Assessments.attempts(StandIn.server(), "assess50", 501).get(0);
        assertTrue(attempt.get("pending").getAsBoolean());
        // The fourth answer, at index 3, carries the typed text exactly as sent.
        assertEquals("Bring the unknowns to one side.", attempt.getAsJsonArray("answers").get(3).getAsJsonObject().get("text").getAsString());

        result.findViewById(R.id.buttonReviewAnswer).performClick();
        AssessmentReviewActivity review = Robolectric.buildActivity(AssessmentReviewActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        ListView reviewed = review.findViewById(R.id.listOptions);
        // The review sets its adapter only once its data is loaded.
        StandIn.await(() -> reviewed.getAdapter() != null);
        assertEquals("1/4", ((TextView) review.findViewById(R.id.questionNumber)).getText().toString());
        assertEquals("Solve 2x + 3 = 7.", ((TextView) review.findViewById(R.id.questionText)).getText().toString().trim());
        review.findViewById(R.id.buttonNext).performClick();
        // Two taps forward reach question 3, the image question that was answered wrongly.
        review.findViewById(R.id.buttonNext).performClick();
        assertEquals("3/4", ((TextView) review.findViewById(R.id.questionNumber)).getText().toString());
        // card builds a fresh row for the position and reads its background: green on the right
        // option 0, red on the chosen option 2.
        assertEquals(review.getColor(R.color.review_green), card(reviewed, 0));   // the right answer
        assertEquals(review.getColor(R.color.review_red), card(reviewed, 2));     // the one chosen, wrong
    }

    /** Waits until the result screen has shown the result (after its review-permission call). */
    static void shown(AssessmentResultActivity result) {
        // The pattern needs at least one digit or dot and nothing else, so empty or placeholder
        // text before the result is set does not pass.
        StandIn.await(() -> ((TextView) result.findViewById(R.id.obtainedMarks)).getText().toString().matches("[0-9.]+"));
    }

    static int card(ListView options, int position) {
        // The row is built afresh with no view to reuse, so the color is the one the adapter
        // assigns for that position, not one left on a recycled view.
        return ((CardView) options.getAdapter().getView(position, null, options).findViewById(R.id.cardContainer)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void adaptiveAssessmentTakenToItsResult() throws Exception {
        // Its own user, for the same reason as above.
        StandIn.signIn("assess51", "Learn@123", "KU");
        // Row 2 of course 103 is the adaptive module.
        Intent intent = fromCourseModule(103, "Session 3 Limits and Continuity", 2);   // the adaptive module, "Limits Adaptive Check"
        assertTrue(intent.getBooleanExtra("isAdaptiveLearning", false));
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class, intent).setup().get();
        StandIn.await(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        // Two attempts are allowed for this module.
        assertEquals("2", ((TextView) details.findViewById(R.id.courseAttempts)).getText().toString());
        details.findViewById(R.id.buttonStart).performClick();
        Intent start = shadowOf(details).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), start.getComponent().getClassName());   // its adaptive branch

        AssessmentActivity test = Robolectric.buildActivity(AssessmentActivity.class, start).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ListView options = test.findViewById(R.id.listOptions);
        // This assessment has three questions.
        StandIn.await(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
        choose(options, R.id.radioOption, 0);                       // 5: right
        test.findViewById(R.id.buttonNext).performClick();
        choose(options, R.id.checkOption, 0);                       // x * x and sin x: right
        choose(options, R.id.checkOption, 2);
        test.findViewById(R.id.buttonNext).performClick();
        // The third question carries a video.
        assertEquals(View.VISIBLE, test.findViewById(R.id.videoQuestion).getVisibility());
        choose(options, R.id.radioOption, 1);                       // 1: wrong
        // Submit is tapped on the last question without a Next.
        test.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> shadowOf(test).peekNextStartedActivity() != null);

        AssessmentResultActivity result = Robolectric.buildActivity(AssessmentResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        shown(result);
        // 2.0 marks and a pass; unlike the first test, no review button is shown for this result.
        assertEquals("2.0", ((TextView) result.findViewById(R.id.obtainedMarks)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.passLayout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.buttonReviewAnswer).getVisibility());
        // The server recorded the attempt at assessment 502 as passed.
        assertEquals("passed", Assessments.attempts(StandIn.server(), "assess51", 502).get(0).get("result").getAsString());

        // back on the details screen the adaptive header now shows the result
        AssessmentDetailsActivity again = Robolectric.buildActivity(AssessmentDetailsActivity.class, intent).setup().get();
        // A fresh details screen built from the same Intent now shows the result block instead.
        StandIn.await(() -> again.findViewById(R.id.result_content).getVisibility() == View.VISIBLE);
        assertEquals("66.66", ((TextView) again.findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void timeRunningOutSubmitsTheAnswersGiven() throws Exception {
        // startTimed answers only the first question; runOut lets the timer end, which submits
        // what was given.
        AssessmentResultActivity result = runOut(startTimed("assess53").get());
        shown(result);
        assertEquals(View.VISIBLE, result.findViewById(R.id.buttonRetake).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.failLayout).getVisibility());
        // The one right answer, 2 of 6, is below the pass mark, so a fail with a retake offered.
        assertEquals("2.0", ((TextView) result.findViewById(R.id.obtainedMarks)).getText().toString());
        // Exactly one stored attempt shows that the time-out submit ran once.
        assertEquals(1, Assessments.attempts(StandIn.server(), "assess53", 501).size());
    }

    /** Leaving the timed assessment and coming back before time runs out: the answers are submitted once. */
    @Test
    public void timeRunningOutAfterLeavingAndComingBackSubmitsOnce() throws Exception {
        // The controller's pause then resume leaves the screen and comes back before the timer is
        // run out.
        ActivityController<AssessmentActivity> test = startTimed("assess56").pause().resume();
        shown(runOut(test.get()));
        // One stored attempt, not two.
        assertEquals(1, Assessments.attempts(StandIn.server(), "assess56", 501).size());
    }

    /** Signs in, starts the timed assessment of the course module and answers only its first question, right: 2 of 6. */
    static ActivityController<AssessmentActivity> startTimed(String user) throws Exception {
        StandIn.signIn(user, "Learn@123", "KU");
        // Row 3 of course 101 is the same timed module as in the first test.
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class, fromCourseModule(101, "Session 1 Linear Equations", 3)).setup().get();
        StandIn.await(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.buttonStart).performClick();
        // The controller is returned rather than just the activity, so callers can drive its
        // lifecycle.
        ActivityController<AssessmentActivity> test = Robolectric.buildActivity(AssessmentActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        // Confirms the warning that comes before the questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ListView options = test.get().findViewById(R.id.listOptions);
        StandIn.await(() -> options.getAdapter() != null && options.getAdapter().getCount() == 4);
        // Option 1 of the first question is the right answer.
        choose(options, R.id.radioOption, 1);
        return test;
    }

    /** Lets the timer the assessment started run out and returns the result screen its submit started, once every submit is answered. */
    static AssessmentResultActivity runOut(AssessmentActivity test) {
        // The assessment screen started the countdown service; its Intent is taken from the
        // application's shadow.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CountdownTimerService.class.getName(), timer.getComponent().getClassName());
        // Robolectric records a started service without running it, so the service is created and
        // started here by hand with the captured Intent.
        Robolectric.buildService(CountdownTimerService.class, timer).create().startCommand(0, 1);
        // Advances the main looper's clock by ten minutes and a second, so all timer messages due
        // in that span run now rather than in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        // Waits until the Gson client has no call in flight, so a duplicate submit would already
        // be recorded when the attempts are counted.
        StandIn.awaitAnswered(ApiClient.getGsonRetrofit(), () -> shadowOf(test).peekNextStartedActivity() != null);
        // Builds the result screen from the Intent the submit started.
        return Robolectric.buildActivity(AssessmentResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
    }

    @Test
    public void passingPercentageIsPassedAtExactlyItsValueAfterARetake() throws Exception {
        StandIn.signIn("assess52", "Learn@123", "KU");
        // 2 of 5 = 40%: failed, with one attempt left the result offers a retake
        AssessmentResultActivity first = take(fromCourseModule(150, "Session 50 Equations Practice Test", 0), "2", 0, 0, 1, 1, 1);
        shown(first);
        assertEquals(View.VISIBLE, first.findViewById(R.id.buttonRetake).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.failLayout).getVisibility());
        assertEquals("40.0", ((TextView) first.findViewById(R.id.percentage)).getText().toString());
        // Retake finishes the result screen instead of starting another one.
        first.findViewById(R.id.buttonRetake).performClick();
        assertTrue(first.isFinishing());

        // 3 of 5 = 60%, the passing percentage: passed; no attempt left, so the review is offered
        AssessmentResultActivity second = take(fromCourseModule(150, "Session 50 Equations Practice Test", 0), "1", 0, 0, 0, 1, 1);
        shown(second);
        assertEquals(View.VISIBLE, second.findViewById(R.id.buttonReviewAnswer).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.passLayout).getVisibility());
        // With no attempt left, no retake is offered.
        assertEquals(View.GONE, second.findViewById(R.id.buttonRetake).getVisibility());
        assertEquals("60.0", ((TextView) second.findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void noAttemptsLeftShowsTheResultInsteadOfTheStart() throws Exception {
        StandIn.signIn("assess55", "Learn@123", "KU");       // both attempts used and failed
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class, fromCourseModule(150, "Session 50 Equations Practice Test", 0)).setup().get();
        // With no attempt left, the details screen shows the last result instead of the start
        // content.
        StandIn.await(() -> details.findViewById(R.id.result_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.detail_content).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.failLayout).getVisibility());
        // The last attempt's percentage, shown here as a whole number.
        assertEquals("20", ((TextView) details.findViewById(R.id.percentage)).getText().toString());
    }

    /** Opens the details from the course module, starts, taps the given option of each single-selection question and submits. */
    static AssessmentResultActivity take(Intent fromModule, String attemptsLeft, int... picks) {
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class, fromModule).setup().get();
        StandIn.await(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        // Guards that the module is in the expected state before the assessment is started.
        assertEquals(attemptsLeft, ((TextView) details.findViewById(R.id.courseAttempts)).getText().toString());
        details.findViewById(R.id.buttonStart).performClick();
        AssessmentActivity test = Robolectric.buildActivity(AssessmentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ListView options = test.findViewById(R.id.listOptions);
        StandIn.await(() -> options.getAdapter() != null);
        for (int i = 0; i < picks.length; i++) {
            // Next is tapped between answers but never before the first, so picks[i] answers
            // question i + 1.
            if (i > 0) test.findViewById(R.id.buttonNext).performClick();
            choose(options, R.id.radioOption, picks[i]);
        }
        // Submit follows the last pick without a Next.
        test.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> shadowOf(test).peekNextStartedActivity() != null);
        // The result screen is built from what the submit handed on.
        return Robolectric.buildActivity(AssessmentResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
    }

    /** The course screen as the course lists open it. */
    public static CourseDetailsNewActivity courseDetails(int courseId, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsNewActivity.class);
        i.putExtra("CourseTitle", title);
        i.putExtra("CourseId", courseId);
        // CourseType and CourseConfigType are fixed to a self-enrolled e-learning course.
        i.putExtra("CourseType", "elearning");
        i.putExtra("CourseConfigType", "SelfEnroll");
        CourseDetailsNewActivity details = Robolectric.buildActivity(CourseDetailsNewActivity.class, i).setup().get();
        // Waits until both the list and its adapter exist.
        StandIn.await(() -> details.findViewById(R.id.recycler_session_content) != null
                && ((RecyclerView) details.findViewById(R.id.recycler_session_content)).getAdapter() != null);
        return details;
    }

    /**
     * A row of the course's session content list, once it is on screen: a late answer of the course can
     * still rebuild the list, and a tap on a row not yet laid out in the new list does nothing.
     */
    public static View row(Activity details, int position) {
        // A one-element array lets the lambda hand the found row out, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        StandIn.await(() -> {
            RecyclerView rv = details.findViewById(R.id.recycler_session_content);
            // Scrolling brings the position into the layout, so a view holder exists for it.
            rv.scrollToPosition(position);
            // The idle lets the scroll and layout run before the holder is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            // A row that is not attached to the window belongs to a list that has since been
            // rebuilt; the wait continues until the row is on screen.
            return row[0] != null && row[0].isAttachedToWindow();
        });
        return row[0];
    }

    /** Taps the option row's radio button or check box, as the user does. */
    static void choose(ListView options, int button, int position) {
        // A fresh row is built from the adapter and its button clicked, so the listener the
        // adapter attached for that position runs even if the row is not laid out.
        options.getAdapter().getView(position, null, options).findViewById(button).performClick();
    }
}
