package com.zennenor.empoweredtls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.ActivityAlternativeLearningPath;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.GamificationActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;

import static com.zennenor.empoweredtls.ProfileJobsTest.card;
import static com.zennenor.empoweredtls.ProfileJobsTest.dashboard;
import static com.zennenor.empoweredtls.ProfileJobsTest.hasRows;
import static com.zennenor.empoweredtls.ProfileJobsTest.myProfile;
import static com.zennenor.empoweredtls.ProfileJobsTest.open;
import static com.zennenor.empoweredtls.ProfileJobsTest.row;
import static com.zennenor.empoweredtls.ProfileJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reward points with the day's details, and the gamification package. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {

    @Test
    public void rewardPointsByDayWithTheDaysDetails() throws Exception {
        // myProfile opens the profile screen for the seeded user people80.
        ActivityMyProfile screen = myProfile("people80");
        // the card is hidden on this screen (FragmentMyProfile), its click still opens the list
        card(screen, R.id.rewardpoints, R.id.recyclerViewlist);
        RecyclerView days = screen.findViewById(R.id.recyclerViewlist);
        // Waits for the list to be bound before the rows are counted.
        StandIn.await(() -> hasRows(days));
        assertEquals(2, days.getAdapter().getItemCount());
        // The button's "Details|" label is removed, so each row reads as day|points|.
        assertEquals("Mar 10, 2026|20|", texts(row(days, 0)).replace("Details|", ""));
        assertEquals("Mar 03, 2026|15|", texts(row(days, 1)).replace("Details|", ""));

        // Opens the details of the second day, the one worth 15 points.
        row(days, 1).findViewById(R.id.details).performClick();
        // The details open in a dialog, taken here as the most recent one shown.
        Dialog details = ShadowDialog.getLatestDialog();
        RecyclerView lines = details.findViewById(R.id.view_position_list);
        StandIn.await(() -> hasRows(lines));
        String shown = texts(lines);
        // The day's lines are joined with "|" from the dialog's own list.
        assertTrue(shown, shown.contains("Profile completed|") && shown.contains("Quiz corner participation|"));
        assertFalse(shown, shown.contains("Webinar"));
    }

    @Test
    public void gamificationPackageIsDownloadedUnpackedAndRun() throws Exception {
        Activity tiles = open(ActivityAlternativeLearningPath.class, StandIn.openFromDrawer(dashboard("blank84"), "Alternative Learning"));
        // a package that does not come down is not taken as installed
        JsonObject pack = StandIn.server().seed.getAsJsonObject("gamificationPackage");
        // The seed belongs to the one server shared by the whole run, so it is set back to the
        // working file before the assertion.
        pack.addProperty("file", "missing.zip");
        tiles.findViewById(R.id.layoutGamification).performClick();
        GamificationActivity failed = open(GamificationActivity.class, shadowOf(tiles).getNextStartedActivity());
        // A failed download makes the screen finish itself.
        StandIn.await(failed::isFinishing);
        pack.addProperty("file", "gamification.zip");
        // The empty default means no package version was recorded.
        assertEquals("", failed.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("Gamification_Version", ""));

        tiles.findViewById(R.id.layoutGamification).performClick();
        // Kept as a controller so the activity can be recreated below.
        ActivityController<GamificationActivity> playing = Robolectric.buildActivity(GamificationActivity.class, shadowOf(tiles).getNextStartedActivity()).setup();
        // The package is expected to unpack into files/Gamification, with index.html as its entry
        // page.
        File index = new File(new File(playing.get().getFilesDir(), "Gamification"), "index.html");
        // The WebView must load the unpacked page by its file URL.
        StandIn.await(() -> ("file://" + index.getPath()).equals(shadowOf((WebView) playing.get().findViewById(R.id.gamificationView)).getLastLoadedUrl()));
        // the learner turns the device: the package is set up again
        playing.recreate();
        // recreate makes a new activity instance, so the views are fetched again from it.
        GamificationActivity game = playing.get();
        WebView view = game.findViewById(R.id.gamificationView);
        StandIn.await(() -> ("file://" + index.getPath()).equals(shadowOf(view).getLastLoadedUrl()));
        // The page exists with content, the zip has been removed after unpacking, and version 1.0
        // has been recorded.
        assertTrue(index.length() > 0);
        assertFalse(new File(index.getParentFile(), "Gamification.zip").exists());
        assertEquals("1.0", game.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("Gamification_Version", ""));

        // the package talks to the app through its bridge
        Object bridge = shadowOf(view).getJavascriptInterface("GamificationOBJ");
        // The bridge's class is reached only through the WebView, so its methods are called by
        // reflection.
        Method token = bridge.getClass().getMethod("getUserToken");
        String sent = (String) token.invoke(bridge);
        // The token handed to the page carries the signed-in session's access token.
        assertTrue(sent, sent.contains(AppSession.loginResponse.getAccess_token()));
        // the page's course link, from the page's thread, asks before leaving
        StandIn.fromPageThread(() -> bridge.getClass().getMethod("goToAndroidCourse", int.class).invoke(bridge, 101));
        // The dialog that asks before leaving is the latest one shown.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Its message is the app's string resource, compared in the current locale.
        assertEquals(game.getString(R.string.gamificationExitCourse), ((TextView) ask.findViewById(R.id.dialogMsg)).getText().toString());
    }
}
