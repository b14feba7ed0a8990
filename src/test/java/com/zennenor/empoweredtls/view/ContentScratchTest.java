package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentScratchTest {

    static CourseDetailsNewActivity openFromList(String title) {
        ActivityLearningPath path = Robolectric.buildActivity(ActivityLearningPath.class).setup().get();
        RecyclerView list = path.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            System.out.println("row " + ((TextView) r.findViewById(R.id.session_name)).getText());
            if (title.contentEquals(((TextView) r.findViewById(R.id.session_name)).getText())) row = r;
        }
        row.findViewById(R.id.codeLayout).performClick();
        Intent next = shadowOf(path).getNextStartedActivity();
        System.out.println("extras " + next.getExtras());
        return Robolectric.buildActivity(CourseDetailsNewActivity.class, next).setup().get();
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandIn.signIn("content40", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList("Session 40 Content Tour");
        RecyclerView modules = details.findViewById(R.id.recycler_session_content);
        StandIn.await(() -> modules != null && modules.getAdapter() != null);
        StandIn.await(() -> details.findViewById(R.id.recycler_session_content) != null && ((RecyclerView) details.findViewById(R.id.recycler_session_content)).getChildCount() > 0);
        RecyclerView m2 = details.findViewById(R.id.recycler_session_content);
        System.out.println("modules " + m2.getAdapter().getItemCount() + " children " + m2.getChildCount());
        System.out.println("title " + ((TextView) details.findViewById(R.id.session_name)).getText());
    }
}
