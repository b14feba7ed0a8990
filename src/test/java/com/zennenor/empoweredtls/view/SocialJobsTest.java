package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.Social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the social group (issue 11), from the dashboard of user social1 (id 70) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private UjjivanDashboardActivity dash;

    @Before
    public void signIn() throws Exception {
        ShadowLog.stream = System.out;
        StandIn.signIn("social1", "Learn@123", "KU");
        dash = Robolectric.buildActivity(UjjivanDashboardActivity.class).setup().get();
    }

    private Intent drawer(String entry) {
        ListView menu = dash.findViewById(R.id.list_menu_items);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (entry.equals(((ModelMenu) menu.getAdapter().getItem(i)).getMenuName())) {
                menu.performItemClick(null, i, i);
                return shadowOf(dash).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer entry " + entry);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    /** The laid-out row whose text view textId shows text. */
    private static View row(RecyclerView list, int textId, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private RecyclerView wall() {
        dash.findViewById(R.id.bottom_nav_discussion).performClick();
        StandIn.await(() -> dash.findViewById(R.id.recyclerFeed) != null);
        RecyclerView feed = dash.findViewById(R.id.recyclerFeed);
        StandIn.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    @Test
    public void wallLikeToggleAndComment() throws Exception {
        RecyclerView feed = wall();
        View post = row(feed, R.id.userComment, "Study group meets in room 12 on Friday");
        assertEquals("0", text(post, R.id.likes_count));
        post.findViewById(R.id.action_like).performClick();
        StandIn.await(() -> "1".equals(text(post, R.id.likes_count)));
        post.findViewById(R.id.action_like).performClick();
        StandIn.await(() -> "0".equals(text(post, R.id.likes_count)));

        post.findViewById(R.id.action_comment).performClick();
        Activity host = dash;
        ActivityWallFeedComments comments = next(host, ActivityWallFeedComments.class);
        RecyclerView list = comments.findViewById(R.id.recycler_comments);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        ((TextView) comments.findViewById(R.id.edit_comment)).setText("I will bring the notes");
        comments.findViewById(R.id.post_comment).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("I will bring the notes", text(laidOut(list).getChildAt(0), R.id.message_body));
        assertEquals("", text(comments.findViewById(android.R.id.content), R.id.edit_comment));
    }
}
