/*
 * Each test signs in, opens one drawer entry from the dashboard, and builds the screen from the
 * intent that entry started. The settings tests check what the settings screen writes to the
 * "myPreference" shared preferences and what it deletes from the app's files and cache
 * directories. Every settings change there goes through a dialog that confirm() accepts. The help
 * test checks the page loaded into its WebView. The last test walks the alternative learning tiles
 * and continues into the media library.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, help and alternative learning, reached from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpAlternativeTest {

    /**
     * Replaced by signIn before every test, so no test sees another test's dashboard.
     */
    private Activity dashboard;

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("learner1", "Learn@123", "KU");
        dashboard = StandIn.dashboard();
    }

    /**
     * Accepts the most recently shown dialog and asserts it closed. If no dialog was shown,
     * getLatestDialog returns null and this throws.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void languageIsSavedThenAppliedAtTheNextStart() {
        Intent open = StandIn.openFromDrawer(dashboard, "Settings");
        Activity settings = Robolectric.buildActivity(ActivitySetting.class, open).setup().get();
        // Tapping the language row only asks for confirmation. The check marks and stored value
        // are read after confirm().
        settings.findViewById(R.id.japaneseLayout).performClick();
        confirm();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.japaneseCheck).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.englishCheck).getVisibility());
        SharedPreferences prefs = settings.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        assertEquals("ja", prefs.getString("APP_LANGUAGE", ""));
        // changing the language signs out: the next screen is the login
        StandIn.await(() -> {
            // peek rather than get, so polling does not consume the intent while waiting for the
            // sign-out to start the login.
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });

        // Running the application's onCreate again acts as the next start, which must apply the
        // stored "ja" to the configuration's locale.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("ja", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void dataUsageAndClearingCoursesAndCache() throws Exception {
        Activity settings = Robolectric.buildActivity(ActivitySetting.class, StandIn.openFromDrawer(dashboard, "Settings")).setup().get();
        settings.findViewById(R.id.radioWiFi).performClick();
        confirm();
        // The Wi-Fi choice is stored as "wifi" under DATA_SELECTION only after the dialog is
        // confirmed.
        assertEquals("wifi", settings.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("DATA_SELECTION", ""));

        File courses = new File(settings.getFilesDir(), "CourseContent");
        courses.mkdirs();
        File zip = new File(courses, "course101.zip");
        File unpacked = new File(courses, "course101.html");
        File unzipped = new File(settings.getFilesDir(), "Document/101");
        // Builds a zip and an extracted page under CourseContent and a non-empty folder under
        // Document. The chained && stops at the first failure, so a leftover file that makes
        // createNewFile return false fails the test here.
        assertTrue(zip.createNewFile() && unpacked.createNewFile() && unzipped.mkdirs() && new File(unzipped, "index.html").createNewFile());
        settings.findViewById(R.id.clearAllCourses).performClick();
        confirm();
        assertFalse(zip.exists());
        assertFalse(unpacked.exists());
        // Clearing all courses must remove the non-empty Document folder as well as both files.
        assertFalse(unzipped.exists());

        File cached = new File(settings.getCacheDir(), "thumb.png");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.clearCache).performClick();
        confirm();
        assertFalse(cached.exists());
    }

    @Test
    public void helpShowsTheFaqPage() {
        Activity help = Robolectric.buildActivity(ActivityHelp.class, StandIn.openFromDrawer(dashboard, "Help")).setup().get();
        WebView page = help.findViewById(R.id.webview_help);
        // Only the file name at the end of the URL is asserted, so the page's base location may
        // vary.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/faq.html"));
    }

    @Test
    public void alternativeLearningTilesOpenTheirScreensOrShowTheirMessage() {
        Activity tiles = Robolectric.buildActivity(ActivityAlternativeLearningPath.class,
                StandIn.openFromDrawer(dashboard, "Alternative Learning")).setup().get();
        // Each inner array holds one tile id, and only index 0 is read. Its order must match
        // screens.
        int[][] opens = {{R.id.layoutGamification}, {R.id.layoutOpinionPoll}, {R.id.layoutMediaLibrary}};
        Class<?>[] screens = {GamificationActivity.class, OpinionPollListActivity.class, MediaLibraryListActivity.class};
        for (int i = 0; i < opens.length; i++) {
            tiles.findViewById(opens[i][0]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the screen
            // started by that tile.
            assertEquals(screens[i].getName(), shadowOf(tiles).getNextStartedActivity().getComponent().getClassName());
        }
        tiles.findViewById(R.id.layoutWebinar).performClick();
        assertEquals("I am Webinar", ShadowToast.getTextOfLatestToast());
        // The webinar tile only shows a toast, so nothing is left to start.
        assertEquals(null, shadowOf(tiles).getNextStartedActivity());

        // the album tapped in the media library opens
        tiles.findViewById(R.id.layoutMediaLibrary).performClick();
        Activity library = Robolectric.buildActivity(MediaLibraryListActivity.class, shadowOf(tiles).getNextStartedActivity()).setup().get();
        RecyclerView albums = library.findViewById(R.id.recyclerMediaList);
        // The album list loads asynchronously, so the adapter is set only after the answer
        // arrives.
        StandIn.await(() -> albums.getAdapter() != null);
        albums.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A fixed 1000 by 4000 layout makes the rows real children. Without it getChildAt would
        // return null.
        albums.layout(0, 0, 1000, 4000);
        assertEquals("Guest lectures", ((TextView) albums.getChildAt(1).findViewById(R.id.mediaTitle)).getText().toString());
        albums.getChildAt(1).findViewById(R.id.cardMediaTitle).performClick();
        Activity media = Robolectric.buildActivity(MediaLibraryImageActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        ViewPager pager = media.findViewById(R.id.pager);
        StandIn.await(() -> pager.getAdapter() != null);
        // Tapping the second album carries its position into the spinner, and the pager then holds
        // that album's single item.
        assertEquals(1, ((Spinner) media.findViewById(R.id.albumSpinner)).getSelectedItemPosition());
        assertEquals(1, pager.getAdapter().getCount());
    }
}
