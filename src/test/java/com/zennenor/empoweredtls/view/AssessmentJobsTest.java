package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Assessments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: an assessment taken from a course module, its result and the review of the answers. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentJobsTest {

    /** The Intent FragmentCourseDetails builds for an Assessment module. */
    static Intent fromCourseModule(String courseId, String moduleId) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssessmentDetailsActivity.class);
        i.putExtra("CourseId", courseId);
        i.putExtra("isPreAssessment", false);
        i.putExtra("isContentAssessment", true);
        i.putExtra("isAdaptiveLearning", false);
        i.putExtra("moduleId", moduleId);
        return i;
    }

    @Test
    public void takeAssessmentFromCourseModuleSeeResultAndReview() throws Exception {
        StandIn.signIn("assess50", "Learn@123", "KU");
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class, fromCourseModule("101", "1014")).setup().get();
        StandIn.await(() -> details.findViewById(R.id.detail_content).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) details.findViewById(R.id.courseAttempts)).getText().toString());
        assertEquals("4", ((TextView) details.findViewById(R.id.numberOfQues)).getText().toString());
        details.findViewById(R.id.buttonStart).performClick();
        Intent start = shadowOf(details).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), start.getComponent().getClassName());

        AssessmentActivity test = Robolectric.buildActivity(AssessmentActivity.class, start).setup().get();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.btnPositive).performClick();
        ListView options = test.findViewById(R.id.listOptions);
        StandIn.await(() -> options.getAdapter() != null && options.getAdapter().getCount() == 4);
        assertEquals("Solve 2x + 3 = 7.", ((TextView) test.findViewById(R.id.questionText)).getText().toString().trim());
        choose(options, R.id.radioOption, 1);                       // single selection: x = 2
        test.findViewById(R.id.buttonNext).performClick();
        choose(options, R.id.checkOption, 0);                       // multiple selection: both linear ones
        choose(options, R.id.checkOption, 2);
        test.findViewById(R.id.buttonNext).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.imgQuestion).getVisibility());
        choose(options, R.id.radioOption, 2);                       // image question, wrong: a parabola
        test.findViewById(R.id.buttonNext).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.subjectiveassesment).getVisibility());
        ((TextView) test.findViewById(R.id.subjectiveassesment)).setText("Bring the unknowns to one side.");
        test.findViewById(R.id.buttonSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> shadowOf(test).peekNextStartedActivity() != null);

        // 2 + 2 - 25% of 1 for the wrong answer = 3.75 of 6: 62.5%, passed (60% needed); the essay awaits evaluation
        AssessmentResultActivity result = Robolectric.buildActivity(AssessmentResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        StandIn.await(() -> result.findViewById(R.id.buttonReviewAnswer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.passLayout).getVisibility());
        assertEquals("3.75", ((TextView) result.findViewById(R.id.obtainedMarks)).getText().toString());
        assertEquals("62.5", ((TextView) result.findViewById(R.id.percentage)).getText().toString());
        JsonObject attempt = Assessments.attempts(StandIn.server(), "assess50", 501).get(0);
        assertTrue(attempt.get("pending").getAsBoolean());
        assertEquals("Bring the unknowns to one side.", attempt.getAsJsonArray("answers").get(3).getAsJsonObject().get("text").getAsString());

        result.findViewById(R.id.buttonReviewAnswer).performClick();
        AssessmentReviewActivity review = Robolectric.buildActivity(AssessmentReviewActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        ListView reviewed = review.findViewById(R.id.listOptions);
        StandIn.await(() -> reviewed.getAdapter() != null);
        assertEquals("1/4", ((TextView) review.findViewById(R.id.questionNumber)).getText().toString());
        assertEquals(4, reviewed.getAdapter().getCount());
    }

    /** Taps the option row's radio button or check box, as the user does. */
    static void choose(ListView options, int button, int position) {
        options.getAdapter().getView(position, null, options).findViewById(button).performClick();
    }
}
