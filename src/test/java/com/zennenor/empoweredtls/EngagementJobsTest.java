/*
 * Drives the survey, opinion poll, quiz corner and to-do screens under Robolectric by clicking
 * their real views, then checks what each screen shows and what the server recorded, read back
 * through Engagement. Most tests sign a user in through StandIn and reach a screen from the
 * dashboard drawer or a dashboard card. Each activity is built from the Intent that the previous
 * screen or the sign-in started, so the extras the app passes along are checked as well. The
 * helpers carry the shared steps: drawer opens a route, started takes the launched Intent, and
 * clickRow lays out a list and clicks a row by its visible text. After submitting, the survey and
 * quiz tests go back to their lists to check that a second attempt is refused.
 */
package com.zennenor.empoweredtls;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.view.ActivityQuizCorner;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CourseHomeVariantsTest;
import com.zennenor.empoweredtls.view.OpinionPollActivity;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.zennenor.empoweredtls.view.SocialQuizQuestionsActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.SurveyQuestionActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.empoweredtls.view.fragment.FragmentOpinionPoll;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Engagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Surveys, opinion polls, quiz corner and the to-do list against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EngagementJobsTest {

    /** Signs in, opens the dashboard and picks a drawer entry; answers the dashboard. */
    private static UjjivanDashboardActivity drawer(String user, String entry) throws Exception {
        StandIn.signIn(user, "Learn@123", "KU");
        UjjivanDashboardActivity dash = StandIn.dashboard();
        StandIn.pickFromDrawer(dash, entry);
        return dash;
    }

    /**
     * Waits until the activity has launched something, then takes that Intent off the queue. The
     * peek inside the wait leaves the queue unchanged, and the final get removes the Intent, so a
     * later assertNull on the same activity sees only launches made after this one.
     */
    private static Intent started(Activity from) {
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lays the list out once it has its rows and clicks the row (or its clickable part) whose text view shows the text. */
    private static void clickRow(ViewGroup list, int textId, String text) {
        // Only a ListView or a RecyclerView can pass this wait, because any other ViewGroup fails
        // the cast to RecyclerView; both need an adapter before they can produce child rows.
        StandIn.await(() -> list.getVisibility() == View.VISIBLE && (list instanceof ListView ? ((ListView) list).getAdapter() != null
                : ((RecyclerView) list).getAdapter() != null));
        // A fixed 1000 by 4000 pixel measure and layout makes the adapter create its child rows
        // now; rows that would fall below 4000 pixels are not created, so they cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View v = row.findViewById(textId);
            // Every row must hold a view with textId that is a TextView, or the cast or getText
            // fails; the first row whose text matches exactly is used, so when texts repeat the
            // upper row is clicked.
            if (text.equals(((TextView) v).getText().toString())) {
                while (!v.hasOnClickListeners() && v != row) v = (View) v.getParent();
                // The loop above climbs from the text view to the nearest ancestor that has an
                // OnClickListener and never goes past the row; if none has one, the row itself is
                // clicked.
                v.performClick();
                return;
            }
        }
        // Reached when no laid-out row matched, which includes an empty list.
        throw new AssertionError("no row " + text);
    }

    /**
     * The id must name a TextView in the activity's current layout, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the survey from the drawer's list, answers a single-choice, a multi-choice and a
     * free-text question, confirms, and compares the exact answers stored for user survey1 and
     * survey 301.
     */
    @Test
    public void surveyIsAnsweredSubmittedAndThenRefused() throws Exception {
        SurveyActivity list = Robolectric.buildActivity(SurveyActivity.class, started(drawer("survey1", "Surveys"))).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerSurveyList);
        clickRow(rows, R.id.surveySubject, "Learning experience survey");
        SurveyQuestionActivity survey = Robolectric.buildActivity(SurveyQuestionActivity.class, started(list)).setup().get();
        ListView options = survey.findViewById(R.id.listOptions);

        clickRow(options, R.id.radioOption, "Easy");
        survey.findViewById(R.id.buttonNext).performClick();
        // The counter reads current over total, so 2/3 proves Next moved on and that the survey
        // has three questions.
        assertEquals("2/3", text(survey, R.id.questionNumber));
        // every option left ticked is sent, not one ticked and then cleared
        for (String option : new String[]{"Videos", "Documents", "Interactive lessons", "Interactive lessons"}) clickRow(options, R.id.checkOption, option);
        // Of the four clicks just made, the two on Interactive lessons tick and then clear it, so
        // two options stay ticked and the stored answer for this question lists two option ids.
        survey.findViewById(R.id.buttonNext).performClick();
        assertEquals("What should we improve?", text(survey, R.id.questionText));
        ((EditText) survey.findViewById(R.id.surveySubjective)).setText("More worked examples");
        survey.findViewById(R.id.buttonSubmit).performClick();
        // getLatestDialog returns the most recently shown dialog, here the confirmation opened by
        // Submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The toast and the stored result are read only after the screen is finishing.
        StandIn.await(survey::isFinishing);
        assertEquals(survey.getString(R.string.surveySubmitted), ShadowToast.getTextOfLatestToast());
        // Reading back from the server checks the request body that was sent, not just the screen.
        JsonObject stored = Engagement.surveyResult(StandIn.server(), "survey1", 301);
        // Objective answers carry option ids and empty text; the subjective answer carries no
        // options and the typed text. The section values differ in letter case.
        assertEquals("[{\"question\":3011,\"section\":\"Objective\",\"options\":[30112],\"text\":\"\"},"
                + "{\"question\":3012,\"section\":\"Objective\",\"options\":[30121,30122],\"text\":\"\"},"
                + "{\"question\":3013,\"section\":\"subjective\",\"options\":[],\"text\":\"More worked examples\"}]", stored.get("answers").toString());

        // the answered survey is refused (406): a message, no question screen
        clickRow(rows, R.id.surveySubject, "Learning experience survey");
        // The refusal comes back after the click, so the toast text is polled instead of read
        // once.
        StandIn.await(() -> list.getString(R.string.err_check_survey_exist).equals(ShadowToast.getTextOfLatestToast()));
        // started already took the earlier survey Intent, so null here shows the second click
        // opened no screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Votes in a five-option poll, checks the server counts and the pie chart, reopens the voted
     * poll from the list, and checks that a totals request failing after the screen is destroyed
     * adds no dialog.
     */
    @Test
    public void opinionPollVoteShowsTotalsAndTheVotedPollOpensOnItsTotals() throws Exception {
        ActivityController<OpinionPollListActivity> listScreen =
                Robolectric.buildActivity(OpinionPollListActivity.class, started(drawer("poll1", "Opinion Polls"))).setup();
        OpinionPollListActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerPollList);
        clickRow(rows, R.id.opinionPollQuestion, "Which day suits the weekly doubt-clearing class?");
        Intent open = started(list);
        // The default of true makes this check fail if the list leaves the extra out.
        assertFalse(open.getBooleanExtra("isCompleted", true));
        OpinionPollActivity poll = Robolectric.buildActivity(OpinionPollActivity.class, open).setup().get();
        // isShown needs the view and all its ancestors visible, so the fifth radio proves the poll
        // shows five choices before voting.
        assertTrue(poll.findViewById(R.id.radioOption5).isShown());

        poll.findViewById(R.id.radioOption3).performClick();
        poll.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        PieChart chart = poll.findViewById(R.id.pieChart);
        StandIn.await(() -> chart.getVisibility() == View.VISIBLE);
        // The counts for poll 401 have option 3 from this vote and one earlier vote on option 2,
        // which leaves two non-zero options.
        assertArrayEquals(new int[]{0, 1, 1, 0, 0}, Engagement.pollCounts(StandIn.server(), 401));
        // Two entries match the two non-zero counts above; options with zero votes get no slice.
        assertEquals(2, chart.getData().getEntryCount());
        // option 1 has no slice, so the slices take the colors of options 2 and 3
        assertEquals(Color.rgb(134, 199, 243), chart.getData().getDataSets().get(0).getColor(0));
        assertEquals(Color.rgb(255, 226, 15), chart.getData().getDataSets().get(0).getColor(1));
        // After the vote the rows show option texts while the radio buttons are hidden.
        assertEquals("Monday", text(poll, R.id.optionText1));
        assertFalse(poll.findViewById(R.id.radioOption1).isShown());

        // back on the list the poll is completed and opens straight on its totals
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // After a pause and resume the list gets a new adapter, and that new instance is taken as
        // the sign that the refreshed list has arrived.
        listScreen.pause().resume();
        StandIn.await(() -> rows.getAdapter() != before);
        clickRow(rows, R.id.opinionPollQuestion, "Which day suits the weekly doubt-clearing class?");
        Intent again = started(list);
        // The default of false makes this check fail if the extra is missing.
        assertTrue(again.getBooleanExtra("isCompleted", false));
        OpinionPollActivity totals = Robolectric.buildActivity(OpinionPollActivity.class, again).setup().get();
        // the totals arrive after the screen shows its option rows
        StandIn.await(() -> totals.findViewById(R.id.optionText2).isShown() && "Tuesday".equals(text(totals, R.id.optionText2)));
        assertFalse(totals.findViewById(R.id.radioOption1).isShown());

        // totals that fail once the user has left show no error on the closed screen
        Dialog shown = ShadowDialog.getLatestDialog();
        // failingAfter receives a name, a Retrofit instance and an action; the action opens the
        // completed poll and at once pauses, stops and destroys it, so any reply reaches a
        // destroyed activity.
        StandIn.failingAfter("gsonRetrofitAlt", ApiClient.getGsonRetrofitMain(),
                () -> Robolectric.buildActivity(OpinionPollActivity.class, again).setup().pause().stop().destroy());
        // The latest dialog is still the one from before, so the destroyed screen showed no error
        // dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /**
     * Runs the same vote inside the dashboard, where the poll list and the poll are fragments in
     * the container, on poll 60001, which already holds votes.
     */
    @Test
    public void opinionPollFragmentsInTheDashboardVoteAndShowTotals() throws Exception {
        StandIn.signIn("poll1", "Learn@123", "KU");
        // the second dashboard design, as the app's own fall-backs put it into the container
        UjjivanDashboardActivity dash = CourseHomeVariantsTest.show(2);
        // The poll list's RecyclerView exists only once the list fragment is attached, hence the
        // wait for it to be non-null.
        dash.findViewById(R.id.cardOpinionPoll).performClick();
        StandIn.await(() -> dash.findViewById(R.id.recyclerPollList) != null);
        clickRow(dash.findViewById(R.id.recyclerPollList), R.id.opinionPollQuestion, "Which lab slot suits you?");
        StandIn.await(() -> dash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentOpinionPoll);
        StandIn.await(() -> dash.findViewById(R.id.radioOption3).isShown());

        dash.findViewById(R.id.radioOption3).performClick();
        // This confirmation is an AlertDialog, so the next line reaches its positive button
        // through getButton instead of a btnPositive view.
        dash.findViewById(R.id.buttonSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PieChart chart = dash.findViewById(R.id.pieChart);
        StandIn.await(() -> chart.getVisibility() == View.VISIBLE);
        // Option 3 rises to two, beside the two votes already on option 1, so again two slices are
        // drawn.
        assertArrayEquals(new int[]{2, 0, 2, 0, 0}, Engagement.pollCounts(StandIn.server(), 60001));
        assertEquals(2, chart.getData().getEntryCount());
        // The second slice belongs to option 3, the second option with votes.
        assertEquals(Color.rgb(221, 79, 67), chart.getData().getDataSets().get(0).getColor(1));
        assertEquals("Evening", text(dash, R.id.optionText3));
        assertFalse(dash.findViewById(R.id.radioOption1).isShown());

        // the voted poll's totals, failing once the user has turned the device, are ignored
        UjjivanDashboardActivity again = CourseHomeVariantsTest.show(2);
        again.findViewById(R.id.cardOpinionPoll).performClick();
        StandIn.await(() -> again.findViewById(R.id.recyclerPollList) != null);
        // The voted poll is opened while plainRetrofit is made to fail, and the activity is
        // recreated meanwhile; the test passes as long as no exception escapes.
        StandIn.failingAfter("plainRetrofit", ApiClient.getPlainRetrofit(), () -> {
            clickRow(again.findViewById(R.id.recyclerPollList), R.id.opinionPollQuestion, "Which lab slot suits you?");
            StandIn.await(() -> again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentOpinionPoll);
            // recreate destroys this instance and builds a new one, as a configuration change
            // does.
            again.recreate();
        });
    }

    /**
     * Answers a three-question quiz with one wrong pick, checks the stored score, reviews the
     * marked options, and checks that a second attempt is refused.
     */
    @Test
    public void quizIsAnsweredSubmittedReviewedAndThenRefused() throws Exception {
        ActivitySocial hub = Robolectric.buildActivity(ActivitySocial.class, started(drawer("quiz1", "Social"))).setup().get();
        hub.findViewById(R.id.cardQuizCorner).performClick();
        ActivityQuizCorner corner = Robolectric.buildActivity(ActivityQuizCorner.class, started(hub)).setup().get();
        RecyclerView rows = corner.findViewById(R.id.recycleQuizList);
        clickRow(rows, R.id.quizTitle, "Algebra warm-up quiz");
        Intent open = started(corner);
        // The default of 0 makes this check fail if the quiz list omits the id.
        assertEquals(601, open.getIntExtra("QuizId", 0));
        SocialQuizQuestionsActivity quiz = Robolectric.buildActivity(SocialQuizQuestionsActivity.class, open).setup().get();
        ListView options = quiz.findViewById(R.id.listOptions);

        // The picks are 12, y = x * x and x = 5; the stored score of 2 out of 3 and the review
        // below show the second pick is the wrong one.
        clickRow(options, R.id.radioOption, "12");
        quiz.findViewById(R.id.buttonNext).performClick();
        clickRow(options, R.id.radioOption, "y = x * x");
        quiz.findViewById(R.id.buttonNext).performClick();
        clickRow(options, R.id.radioOption, "x = 5");
        quiz.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The review button appears once the result is back, so the stored result is read only
        // after that.
        StandIn.await(() -> quiz.findViewById(R.id.button_review_quiz).isShown());
        JsonObject stored = Engagement.quizResult(StandIn.server(), "quiz1", 601);
        assertEquals(2, stored.get("score").getAsInt());
        assertEquals(3, stored.get("total").getAsInt());

        // the review: the correct option green, the wrong pick red
        quiz.findViewById(R.id.button_review_quiz).performClick();
        // The review starts again at question one.
        StandIn.await(() -> "1/3".equals(text(quiz, R.id.questionNumber)));
        quiz.findViewById(R.id.buttonNext).performClick();
        assertEquals("Which is a linear equation?", text(quiz, R.id.questionText));
        // Next replaces the options, so the list is laid out again to build the rows of question
        // two before their card colors are read.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 4000);
        int green = ContextCompat.getColor(quiz, R.color.review_green), red = ContextCompat.getColor(quiz, R.color.review_red);
        int[] colours = new int[options.getChildCount()];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = ((CardView) options.getChildAt(i).findViewById(R.id.cardContainer)).getCardBackgroundColor().getDefaultColor();
        }
        assertEquals("y = 2x + 1", ((TextView) options.getChildAt(0).findViewById(R.id.option)).getText().toString());
        assertEquals(green, colours[0]);
        assertEquals(red, colours[1]);
        // The third option, neither correct nor picked, has a third color; the array is printed if
        // the check fails.
        assertTrue(Arrays.toString(colours), colours[2] != green && colours[2] != red);

        // the attempted quiz is refused (406)
        clickRow(rows, R.id.quizTitle, "Algebra warm-up quiz");
        StandIn.await(() -> corner.getString(R.string.err_check_quiz_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(corner).getNextStartedActivity());
    }

    /**
     * Checks that to-do rows open a course or the survey questions directly, each with its extras,
     * and that a submitted survey shows a message instead.
     */
    @Test
    public void todoItemsOpenTheCourseAndTheSurveyAndShowWhatIsDone() throws Exception {
        TODOListActivity todo = Robolectric.buildActivity(TODOListActivity.class, started(drawer("todo1", "To-Do List"))).setup().get();
        RecyclerView rows = todo.findViewById(R.id.recycleToDoList);

        clickRow(rows, R.id.todoTitle, "Session 1 Linear Equations");
        Intent course = started(todo);
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("CourseID"));
        // The course id travels as a String extra, while the survey below is passed as a
        // parcelable ModelSurvey.
        assertTrue(course.getBooleanExtra("isNotification", false));

        clickRow(rows, R.id.todoTitle, "Learning experience survey");
        Intent survey = started(todo);
        assertEquals(SurveyQuestionActivity.class.getName(), survey.getComponent().getClassName());
        // The to-do row skips the survey list and hands the questions screen the whole survey
        // model.
        assertEquals(301, ((ModelSurvey) survey.getParcelableExtra("ModelSurvey")).getId());
        SurveyQuestionActivity questions = Robolectric.buildActivity(SurveyQuestionActivity.class, survey).setup().get();
        // Reaching 1/3 shows the passed model is enough for the screen to load its questions.
        StandIn.await(() -> "1/3".equals(text(questions, R.id.questionNumber)));

        // the survey this user has submitted is done: a message instead of the survey
        clickRow(rows, R.id.todoTitle, "Library services survey");
        // For the submitted survey the dialog shows the completedSurvey text, and nothing is
        // launched.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(todo.getString(R.string.completedSurvey), ((TextView) done.findViewById(R.id.dialogMsg)).getText().toString());
        assertNull(shadowOf(todo).getNextStartedActivity());
    }

    /**
     * For trainer1 the sign-in opens the to-do list instead of the dashboard; Skip then opens the
     * dashboard and finishes the list screen.
     */
    @Test
    public void todoAfterLoginSkipsToTheDashboard() throws Exception {
        // a user whose configuration shows the to-do list lands there from the login
        Intent fromLogin = StandIn.signIn("trainer1", "Teach@123", "KU");
        assertEquals(TODOListActivity.class.getName(), fromLogin.getComponent().getClassName());
        TODOListActivity todo = Robolectric.buildActivity(TODOListActivity.class, fromLogin).setup().get();
        todo.findViewById(R.id.tv_skip_todo).performClick();
        assertEquals(UjjivanDashboardActivity.class.getName(), shadowOf(todo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(todo.isFinishing());
    }
}
