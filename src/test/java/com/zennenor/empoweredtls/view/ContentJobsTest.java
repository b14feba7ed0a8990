package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Content;
import standin.LearningServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: a course opened from the learner's course list and its modules played by type (SCORM with its bookmarks,
 * video, YouTube, PDF, image, audio, external link, classroom), online and downloaded for offline use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContentJobsTest.PdfiumStandIn.class, ContentJobsTest.PdfiumPageStandIn.class})
public class ContentJobsTest {

    static final String COURSE = "Session 40 Content Tour";

    /** The learning path's assigned list, and the course row tapped: the details screen as the list starts it. */
    static CourseDetailsNewActivity openFromList(String title) {
        ActivityLearningPath path = Robolectric.buildActivity(ActivityLearningPath.class).setup().get();
        RecyclerView list = path.findViewById(R.id.recyclerCourses);
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.session_name)).getText())) {
                row.findViewById(R.id.codeLayout).performClick();
            }
        }
        CourseDetailsNewActivity details = open(path, CourseDetailsNewActivity.class).get();
        StandIn.await(() -> modules(details) != null && modules(details).getAdapter() != null);
        return details;
    }

    static RecyclerView modules(Activity details) {
        return details.findViewById(R.id.recycler_session_content);
    }

    /** The row of a module in the shown content tab, scrolled into view. */
    static View row(Activity details, int position) {
        return row(modules(details), position);
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    static Object call(Object target, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        return target.getClass().getMethod(method, types).invoke(target, (Object[]) args);
    }

    @Test
    public void openCourseFromListAndPlayScormAndVideo() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("content40", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(COURSE);
        assertEquals(COURSE, ((TextView) details.findViewById(R.id.session_name)).getText().toString());
        assertEquals(7, modules(details).getAdapter().getItemCount());

        // SCORM: the player reads the stored bookmarks and writes the new ones when the learner leaves
        row(details, 0).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        CoursePlayerActivity player = open(details, CoursePlayerActivity.class).get();
        WebView web = player.findViewById(R.id.webView);
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        Object scorm = shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertEquals("page2", call(scorm, "getData", "cmi.core.lesson_location"));
        assertEquals("140_1401/index.html", call(scorm, "getFileName"));
        call(scorm, "setData", "cmi.core.lesson_location", "page5");
        call(scorm, "setData", "cmi.core.lesson_status", "completed");
        player.findViewById(R.id.img_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> "page5".equals(Content.scormValue(server, "content40", 140, 1401, "cmi.core.lesson_location")));
        assertEquals("completed", Content.moduleStatus(server, "content40", 140, 1401));
        assertTrue(player.isFinishing());

        // video: leaving it part way posts the position reached
        row(details, 1).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        VideoOpenerActivity video = open(details, VideoOpenerActivity.class).get();
        VideoView view = video.findViewById(R.id.videoView);
        assertEquals(server.url() + "/files/sample.mp4", shadowOf(view).getVideoPath());
        view.seekTo(83500);
        video.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> "inprogress".equals(Content.moduleStatus(server, "content40", 140, 1402)));
        assertEquals("83.83500/83.83500", Content.moduleLocation(server, "content40", 140, 1402));
    }

    /** Each module type opens its own player, and every type but the classroom posts its completion. */
    @Test
    public void moduleTypesOpenTheirPlayers() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("types47", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(COURSE);

        row(details, 2).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getStringExtra("Type"));
        OpenMediaActivity document = Robolectric.buildActivity(OpenMediaActivity.class, pdf).setup().get();
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + server.url() + "/files/sample.pdf",
                shadowOf((WebView) document.findViewById(R.id.pdfwebView)).getLastLoadedUrl());

        row(details, 3).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        OpenMediaActivity image = open(details, OpenMediaActivity.class).get();
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageType).getVisibility());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/files/sample.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(details, 4).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        OpenMediaActivity audio = open(details, OpenMediaActivity.class).get();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audioLayout).getVisibility());
        assertTrue(shadowOf(details).peekNextStartedActivity() == null);

        row(details, 5).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        ActivityYouTubePlayer youTube = open(details, ActivityYouTubePlayer.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup player = youTube.findViewById(R.id.youtubeplayerfragment);
        assertEquals("Playing YouTube video M7lc1UVf-VE", ((TextView) player.getChildAt(0)).getText().toString());

        row(details, 6).findViewById(R.id.btn_Launch_study_material).performClick();
        Intent classroom = shadowOf(details).getNextStartedActivity();
        assertEquals(ILTCourseActivity.class.getName(), classroom.getComponent().getClassName());
        assertEquals(1407, classroom.getIntExtra("ModuleID", 0));

        details.findViewById(R.id.teachers_content_layout).performClick();
        assertEquals(1, modules(details).getAdapter().getItemCount());
        details.findViewById(R.id.additional_content_layout).performClick();
        row(details, 0).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        Intent link = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(server.url() + "/files/reading.html"), link.getData());
        assertTrue(shadowOf(details).peekNextStartedActivity() == null);

        StandIn.await(() -> "completed".equals(Content.moduleStatus(server, "types47", 140, 1408)));
        for (int module : new int[]{1403, 1404, 1405, 1406}) {
            assertEquals(module + "", "completed", Content.moduleStatus(server, "types47", 140, module));
        }
        assertEquals("notstarted", Content.moduleStatus(server, "types47", 140, 1407));
    }

    /**
     * Downloaded for offline use: the PDF opens in the app's reader, which posts the page reached (in progress
     * before the last page, completed on it); the SCORM package is unzipped and run by the player from the offline
     * course screen, its bookmarks still read from and written to the server.
     */
    @Test
    public void downloadForOfflineUseThenPlay() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("offline48", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(COURSE);
        File documents = new File(details.getFilesDir(), "Document");

        row(details, 2).findViewById(R.id.btn_Download_study_material).performClick();
        StandIn.await(() -> new File(documents, "1403.pdf").length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, row(details, 2).findViewById(R.id.btn_Launch_study_material).getVisibility());
        ComponentName viewer = new ComponentName("com.example.pdfviewer", "com.example.pdfviewer.ViewerActivity");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addDataType("application/pdf");
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        row(details, 2).findViewById(R.id.btn_Launch_study_material).performClick();
        ActivityController<PDFOpenerActivity> reader = open(details, PDFOpenerActivity.class);
        reader.pause();
        StandIn.await(() -> "1".equals(Content.moduleLocation(server, "offline48", 140, 1403)));
        assertEquals("inprogress", Content.moduleStatus(server, "offline48", 140, 1403));
        reader.resume();
        reader.get().findViewById(R.id.next).performClick();
        reader.pause();
        StandIn.await(() -> "completed".equals(Content.moduleStatus(server, "offline48", 140, 1403)));
        assertEquals("2", Content.moduleLocation(server, "offline48", 140, 1403));

        row(details, 0).findViewById(R.id.btn_Download_study_material).performClick();
        StandIn.await(() -> new File(documents, "140_1401.zip").length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        Intent offlineCourse = new Intent(details, ActivityOfflineCourseDetails.class).putExtra("CourseID", 140L);
        ActivityOfflineCourseDetails offline = Robolectric.buildActivity(ActivityOfflineCourseDetails.class, offlineCourse).setup().get();
        RecyclerView stored = offline.findViewById(R.id.moduleRecycleView);
        assertEquals(2, stored.getAdapter().getItemCount());
        row(stored, 1).findViewById(R.id.playLayout).performClick();
        CoursePlayerActivity player = open(offline, CoursePlayerActivity.class).get();
        WebView web = player.findViewById(R.id.webView);
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file://" + documents + "/frame.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new File(documents, "140_1401/index.html").exists());
        Object scorm = shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertEquals("140_1401/index.html", call(scorm, "getFileName"));
        call(scorm, "setData", "cmi.core.lesson_status", "completed");
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> "completed".equals(Content.moduleStatus(server, "offline48", 140, 1401)));
    }

    /**
     * The device's PDF library (pdfium) is native and absent from the JVM: this stands in for it, taking the page
     * count from the document's page objects and rendering blank 612x792 pages.
     */
    @Implements(PdfRenderer.class)
    public static class PdfiumStandIn {
        @RealObject
        PdfRenderer real;
        int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            byte[] data = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(data, StandardCharsets.ISO_8859_1));
            while (page.find()) pages++;
            if (pages == 0) throw new IOException("not a PDF document");
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PdfiumPageStandIn {
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        @Implementation
        protected void render(android.graphics.Bitmap destination, android.graphics.Rect clip, android.graphics.Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
