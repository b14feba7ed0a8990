/*
 * Robolectric tests of course content, in which each test signs a seeded learner in through
 * StandIn.signIn and reaches the course details screen with openFromList. That helper taps the
 * course's row in the learning path and waits until the module list has an adapter. The tests
 * share a set of helpers. open checks and builds the next started screen, row scrolls a list and
 * runs the main looper before reading a view holder, close confirms and pauses the PDF reader, and
 * call invokes a JavaScript-bridge method by reflection. Results on the server side are read back
 * from LearningServer through Content, Social and Classroom. The three shadows in @Config replace
 * PdfRenderer, its Page and PdfDocument, so the offline PDF reader and the certificate's save run
 * on the JVM.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Classroom;
import standin.Content;
import standin.Social;
import standin.LearningServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course content, each job starting from the course row of the learner's course list (learning path): the
 * modules played by type (SCORM with its bookmarks, video, YouTube, PDF, image, audio, external link, classroom),
 * online and downloaded for offline use; ratings and reviews; the course forum; course feedback;
 * the certificate; the course assignment. Seed: users 40-48, courses 140-142.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContentJobsTest.PdfiumStandIn.class, ContentJobsTest.PdfiumPageStandIn.class, ContentJobsTest.PdfWriterStandIn.class})
public class ContentJobsTest {

    // The titles are matched by contentEquals against each row's session_name text in
    // openFromList, so they must equal the seeded titles character for character.
    static final String COURSE = "Session 40 Content Tour";
    static final String WRAP_UP = "Session 41 Course Wrap Up";
    static final String FORUM = "Session 42 Discussion Corner";

    /** The learning path's assigned list, and the course row tapped: the details screen as the list starts it. */
    static CourseDetailsNewActivity openFromList(String title) {
        // A new learning path activity is built on each call, so every lookup starts from a
        // freshly loaded list.
        ActivityLearningPath path = Robolectric.buildActivity(ActivityLearningPath.class).setup().get();
        RecyclerView list = path.findViewById(R.id.recyclerCourses);
        // Both conditions are needed: the row lookup below reads view holders, which exist only
        // once the adapter is set and at least one child is laid out.
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The title must be in the list: past the last row the view holder lookup yields null and
        // the scan stops with a NullPointerException.
        int position = 0;
        while (!title.contentEquals(((TextView) row(list, position).findViewById(R.id.session_name)).getText())) position++;
        View course = row(list, position);
        // Starts from earlier screens are cleared, so the peek in the retry loop sees only an
        // intent started by this row's tap.
        shadowOf(path).clearNextStartedActivities();
        // a tap before the list has its enrolment setting from the server does nothing: the learner taps again
        StandIn.await(() -> {
            // The click sits inside the condition, so every check taps the row again until a start
            // appears.
            course.findViewById(R.id.codeLayout).performClick();
            return shadowOf(path).peekNextStartedActivity() != null;
        });
        // open asserts that the started screen is the course details screen before it is built.
        CourseDetailsNewActivity details = open(path, CourseDetailsNewActivity.class).get();
        // the screen loads the course twice (create, then resume); the second answer rebuilds the fragment
        StandIn.awaitAnswered(ApiClient.getGsonRetrofit(), () -> modules(details) != null && modules(details).getAdapter() != null);
        return details;
    }

    static RecyclerView modules(Activity details) {
        // The view is found by id on every call and never cached, because the fragment holding it
        // can be replaced.
        return details.findViewById(R.id.recycler_session_content);
    }

    /** The row of a module in the shown content tab, scrolled into view. */
    static View row(Activity details, int position) {
        // Delegates to AssessmentJobsTest, so both test classes locate a module row in the shown
        // tab in the same way.
        return AssessmentJobsTest.row(details, position);
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling comes first because view holders exist only for laid-out rows; idling the main
        // looper runs the layout pass that the scroll posts.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the scroll and idle, a row off screen has no view holder, the lookup returns
        // null, and reading itemView throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each open consumes the next
        // start in order; an intent for another screen fails the assertion before any activity is
        // built.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume; the controller is returned so callers can pause,
        // resume or recreate the screen afterwards.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The reader's close button, confirmed, and the screen leaving the foreground. */
    static void close(ActivityController<PDFOpenerActivity> reader) {
        reader.get().findViewById(R.id.closePdf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The confirmed close must finish the reader; finishing does not run its pause under the
        // controller, so pause is called explicitly next.
        assertTrue(reader.get().isFinishing());
        reader.pause();
    }

    static Object call(Object target, String method, String... args) throws Exception {
        // Every parameter type is String, so getMethod finds only a public method whose parameters
        // are all Strings, matching the argument count: call(scorm, "getData",
        // "cmi.core.lesson_location") looks up getData(String), and call(scorm, "getFileName")
        // looks up the method with none.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // The varargs array is cast to Object[] so invoke spreads it as separate arguments; an
        // exception thrown by the target method arrives wrapped in InvocationTargetException.
        return target.getClass().getMethod(method, types).invoke(target, (Object[]) args);
    }

    @Test
    public void openCourseFromListAndPlayScormAndVideo() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("content40", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(COURSE);
        assertEquals(COURSE, ((TextView) details.findViewById(R.id.session_name)).getText().toString());
        assertEquals(7, modules(details).getAdapter().getItemCount());
        // the course handed to the content tab reads back whole from a parcel, as when the screen is restored
        ModelSessionInfo course = details.getSupportFragmentManager().findFragmentById(R.id.courseContainer).getArguments().getParcelable("courseDetails");
        Parcel parcel = Parcel.obtain();
        course.writeToParcel(parcel, 0);
        // The position is reset to zero after writing, otherwise createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        ModelSessionInfo restored = ModelSessionInfo.CREATOR.createFromParcel(parcel);
        // Both objects are turned into Gson trees, so every field is compared without relying on
        // an equals method of ModelSessionInfo.
        JsonObject sent = new com.google.gson.Gson().toJsonTree(course).getAsJsonObject(), back = new com.google.gson.Gson().toJsonTree(restored).getAsJsonObject();
        sent.remove("moduleSequence");   // not parcelled
        // The sections are compared by count and removed from both trees in the same step, so the
        // full equality below leaves their contents out.
        assertEquals(sent.remove("sections").getAsJsonArray().size(), back.remove("sections").getAsJsonArray().size());
        assertEquals(sent, back);

        // SCORM: the player reads the stored bookmarks and writes the new ones when the learner leaves
        row(details, 0).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        ActivityController<CoursePlayerActivity> playing = open(details, CoursePlayerActivity.class);
        // the learner turns the device: the player sets the course up again
        StandIn.await(() -> shadowOf((WebView) playing.get().findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // recreate replaces the activity instance: player and web are fetched again after it,
        // because references taken earlier point at the destroyed instance.
        playing.recreate();
        CoursePlayerActivity player = playing.get();
        WebView web = player.findViewById(R.id.webView);
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The object is looked up by the name under which the player registered it on the WebView.
        Object scorm = shadowOf(web).getJavascriptInterface("AndroidFunction");
        // Right after the recreation the stored bookmark "page2" is returned, showing that the new
        // player instance reloaded the bookmarks.
        assertEquals("page2", call(scorm, "getData", "cmi.core.lesson_location"));
        assertEquals("140_1401/index.html", call(scorm, "getFileName"));
        call(scorm, "setData", "cmi.core.lesson_location", "page5");
        assertEquals("page5", call(scorm, "getData", "cmi.core.lesson_location"));
        call(scorm, "setData", "cmi.core.lesson_status", "completed");
        // the learner switches apps: the bookmarks are saved and the player stays open
        playing.pause();
        StandIn.await(() -> "page5".equals(Content.scormValue(server, "content40", 140, 1401, "cmi.core.lesson_location")));
        assertFalse(player.isFinishing());
        playing.resume();
        // the course's quit, from the page's thread, asks first; the learner stays
        StandIn.fromPageThread(() -> call(scorm, "QuitGame"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The negative button keeps the learner in the course, so the player stays usable for the
        // openLink call that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        // a document link of the course opens that file in the browser
        StandIn.fromPageThread(() -> call(scorm, "openLink", "guide.pdf"));
        // The relative link is resolved inside the course folder 140_1401 under the server's
        // assets/courses path.
        assertTrue(shadowOf(player).getNextStartedActivity().getDataString().endsWith("/assets/courses/140_1401/guide.pdf"));
        player.findViewById(R.id.img_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(player::isFinishing);
        assertEquals("page5", Content.scormValue(server, "content40", 140, 1401, "cmi.core.lesson_location"));
        // The status set with setData earlier reaches the server by the time the confirmed close
        // has finished the player.
        assertEquals("completed", Content.moduleStatus(server, "content40", 140, 1401));

        // video: leaving it part way posts the position reached
        row(details, 1).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        VideoOpenerActivity video = open(details, VideoOpenerActivity.class).get();
        VideoView view = video.findViewById(R.id.videoView);
        // The video path is built from the server's base URL, so the player streams the file
        // rather than reading a local copy.
        assertEquals(server.url() + "/files/sample.mp4", shadowOf(view).getVideoPath());
        // seekTo takes milliseconds; the location asserted below is the value the app posts for
        // this position.
        view.seekTo(83500);
        // A back press asks for confirmation first; the position is posted only after the positive
        // button.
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
        // the completed SCORM package: the study material card with its tick
        View scorm = row(details, 0);
        assertEquals(View.VISIBLE, scorm.findViewById(R.id.card_study_material).getVisibility());
        assertEquals(View.VISIBLE, scorm.findViewById(R.id.study_material_Completed).getVisibility());

        row(details, 2).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        // The intent is taken straight from the queue and built below with
        // Robolectric.buildActivity, because open would assert a single expected class before
        // checking the Type extra.
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getStringExtra("Type"));
        OpenMediaActivity document = Robolectric.buildActivity(OpenMediaActivity.class, pdf).setup().get();
        // The PDF is not downloaded: it is shown in a WebView through the Google Docs viewer, with
        // the file's URL appended to the viewer's address as it stands.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + server.url() + "/files/sample.pdf",
                shadowOf((WebView) document.findViewById(R.id.pdfwebView)).getLastLoadedUrl());

        row(details, 3).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        OpenMediaActivity image = open(details, OpenMediaActivity.class).get();
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageType).getVisibility());

        // The media info is registered before the tap, so ShadowMediaPlayer knows the audio source
        // when the screen sets it; 2000 is the duration in milliseconds and 0 the preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/files/sample.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(details, 4).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        OpenMediaActivity audio = open(details, OpenMediaActivity.class).get();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audioLayout).getVisibility());
        // Playing the audio in its own layout starts no further screen from the details screen.
        assertTrue(shadowOf(details).peekNextStartedActivity() == null);

        row(details, 5).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        ActivityYouTubePlayer youTube = open(details, ActivityYouTubePlayer.class).get();
        // Idling lets the player fragment's posted work run, so the view read below exists.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup player = youTube.findViewById(R.id.youtubeplayerfragment);
        assertEquals("Playing YouTube video M7lc1UVf-VE", ((TextView) player.getChildAt(0)).getText().toString());

        // The classroom row uses btn_Launch_study_material, not the online launch button used by
        // the other rows.
        View open = row(details, 6).findViewById(R.id.btn_Launch_study_material);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        Intent classroom = shadowOf(details).getNextStartedActivity();
        assertEquals(ILTCourseActivity.class.getName(), classroom.getComponent().getClassName());
        // The module id travels as an int extra; getIntExtra returns the default 0 if it is
        // missing, which would fail against 1407.
        assertEquals(1407, classroom.getIntExtra("ModuleID", 0));

        // The teachers' tab lists a single module; the additional content tab then shows the web
        // link at position 0.
        details.findViewById(R.id.teachers_content_layout).performClick();
        assertEquals(1, modules(details).getAdapter().getItemCount());
        details.findViewById(R.id.additional_content_layout).performClick();
        // the web link's row shows the video card alone
        View link = row(details, 0);
        // Each of the three other cards of the row must be gone, leaving the video card as the
        // only one shown.
        for (int card : new int[]{R.id.card_presentation, R.id.card_study_material, R.id.card_practice_test}) {
            assertEquals(View.GONE, link.findViewById(card).getVisibility());
        }
        assertEquals(View.VISIBLE, link.findViewById(R.id.card_video).getVisibility());
        link.findViewById(R.id.btnOnlineLaunchVideo).performClick();
        Intent page = shadowOf(details).getNextStartedActivity();
        // The web link opens as an ACTION_VIEW intent carrying the page's URL as its data, handing
        // it to a browser.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse(server.url() + "/files/reading.html"), page.getData());
        // The single tap started only one screen; nothing else remains queued.
        assertTrue(shadowOf(details).peekNextStartedActivity() == null);

        // Only these five modules are awaited: the classroom module 1407 is expected to stay not
        // started, as the next assertion checks.
        StandIn.await(() -> java.util.stream.IntStream.of(1403, 1404, 1405, 1406, 1408)
                .allMatch(module -> "completed".equals(Content.moduleStatus(server, "types47", 140, module))));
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
        // Downloads land in the Document folder under the app's files directory; both files
        // awaited below are read from there.
        File documents = new File(details.getFilesDir(), "Document");

        row(details, 2).findViewById(R.id.btn_Download_study_material).performClick();
        // The download counts as finished once the file has bytes and the progress dialog is no
        // longer showing.
        StandIn.await(() -> new File(documents, "1403.pdf").length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, row(details, 2).findViewById(R.id.btn_Launch_study_material).getVisibility());
        // A PDF viewer activity is registered with the package manager, with an ACTION_VIEW filter
        // for application/pdf, so resolving a PDF view intent finds a match; the launch below must
        // still open PDFOpenerActivity.
        ComponentName viewer = new ComponentName("com.example.pdfviewer", "com.example.pdfviewer.ViewerActivity");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addDataType("application/pdf");
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        row(details, 2).findViewById(R.id.btn_Launch_study_material).performClick();
        // Opened and closed on its first page, the reader posts location 1 and in progress.
        close(open(details, PDFOpenerActivity.class));
        StandIn.await(() -> "1".equals(Content.moduleLocation(server, "offline48", 140, 1403)));
        assertEquals("inprogress", Content.moduleStatus(server, "offline48", 140, 1403));
        row(details, 2).findViewById(R.id.btn_Launch_study_material).performClick();
        ActivityController<PDFOpenerActivity> reader = open(details, PDFOpenerActivity.class);
        // One step forward reaches page 2, the last page by the count PdfiumStandIn takes from the
        // file, so this close posts completed with location 2.
        reader.get().findViewById(R.id.next).performClick();
        close(reader);
        StandIn.await(() -> "completed".equals(Content.moduleStatus(server, "offline48", 140, 1403)));
        assertEquals("2", Content.moduleLocation(server, "offline48", 140, 1403));

        row(details, 0).findViewById(R.id.btn_Download_study_material).performClick();
        // The SCORM package arrives as a zip named after the course and module ids, the same
        // 140_1401 seen as the online player's file name.
        StandIn.await(() -> new File(documents, "140_1401.zip").length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        // ActivityOfflineSessions starts this screen, but the offline screens before it list only courses with a
        // downloaded assessment, which this course has none of: the intent is the one those screens build
        Intent offlineCourse = new Intent(details, ActivityOfflineCourseDetails.class).putExtra("CourseID", 140L);
        // The offline screen is built directly from this intent with the course id as a long
        // extra.
        ActivityOfflineCourseDetails offline = Robolectric.buildActivity(ActivityOfflineCourseDetails.class, offlineCourse).setup().get();
        RecyclerView stored = offline.findViewById(R.id.moduleRecycleView);
        // Both downloads are listed: the PDF and the SCORM package, which sits in row 1, the one
        // played below.
        assertEquals(2, stored.getAdapter().getItemCount());
        row(stored, 1).findViewById(R.id.playLayout).performClick();
        CoursePlayerActivity player = open(offline, CoursePlayerActivity.class).get();
        WebView web = player.findViewById(R.id.webView);
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The offline player loads frame.html from the Document folder as a file URL, while the
        // package itself was unzipped into the 140_1401 subfolder checked next.
        assertEquals("file://" + documents + "/frame.html", shadowOf(web).getLastLoadedUrl());
        // Running from file URLs, the WebView still keeps universal access from file URLs turned
        // off.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertTrue(new File(documents, "140_1401/index.html").exists());
        Object scorm = shadowOf(web).getJavascriptInterface("AndroidFunction");
        assertEquals("140_1401/index.html", call(scorm, "getFileName"));
        call(scorm, "setData", "cmi.core.lesson_status", "completed");
        // Leaving by back and confirming must send the completion to the server, even though the
        // course ran from local files.
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> "completed".equals(Content.moduleStatus(server, "offline48", 140, 1401)));
    }

    /** A learner who completed the course rates and reviews it; the course and teacher reviews are listed. */
    @Test
    public void rateAndReviewCompletedCourse() throws Exception {
        StandIn.signIn("rate41", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(WRAP_UP);
        details.findViewById(R.id.review_title).performClick();
        ActivityRatingsAndReviews reviews = open(details, ActivityRatingsAndReviews.class).get();
        View write = reviews.findViewById(R.id.btnWriteReview);
        // The write button's visibility is only meaningful once the reviews have loaded and the
        // progress view is gone.
        StandIn.await(() -> reviews.findViewById(R.id.progressReview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, write.getVisibility());

        write.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        ((TextView) dialog.findViewById(R.id.edit_comment_review)).setText("Short and to the point.");
        View thanks = dialog.findViewById(R.id.success_layout), close = dialog.findViewById(R.id.btnCloseReview);
        // Before submitting, the thanks layout is hidden; afterwards the rating bar is hidden and
        // the close button is shown with a non-zero height.
        assertFalse(thanks.isShown());
        dialog.findViewById(R.id.btn_submit_review).performClick();
        StandIn.await(thanks::isShown);
        assertFalse(dialog.findViewById(R.id.ratingBar).isShown());
        assertTrue(close.isShown() && close.getHeight() > 0);
        close.performClick();
        assertFalse(dialog.isShowing());
        RecyclerView list = reviews.findViewById(R.id.recyclerReviewsList);
        // After the dialog closes, the list reloads with two reviews and the write button hides,
        // since this learner has now rated the course.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && write.getVisibility() == View.GONE);
        assertEquals(View.GONE, write.getVisibility());
        assertEquals("\u26054.5 " + reviews.getString(R.string.star_average), ((TextView) reviews.findViewById(R.id.button_total_rating)).getText().toString());
        // The review just written is listed first.
        assertEquals("Short and to the point.", ((TextView) row(list, 0).findViewById(R.id.textReviewComment)).getText().toString());

        // Switching to the teachers' tab makes the same review_title open the teacher's reviews,
        // where no write button is shown.
        details.findViewById(R.id.teachers_content_layout).performClick();
        details.findViewById(R.id.review_title).performClick();
        ActivityRatingsAndReviews teacher = open(details, ActivityRatingsAndReviews.class).get();
        RecyclerView teacherList = teacher.findViewById(R.id.recyclerReviewsList);
        StandIn.await(() -> teacherList.getAdapter() != null);
        assertFalse(teacher.findViewById(R.id.btnWriteReview).isShown());
        assertEquals("Explained the wrap up clearly.", ((TextView) row(teacherList, 0).findViewById(R.id.textReviewComment)).getText().toString());
    }

    /** A learner who already rated the course sees the reviews and no way to rate again. */
    @Test
    public void ratingAlreadyGivenShowsReviewsOnly() throws Exception {
        StandIn.signIn("rated45", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(WRAP_UP);
        details.findViewById(R.id.review_title).performClick();
        ActivityRatingsAndReviews reviews = open(details, ActivityRatingsAndReviews.class).get();
        RecyclerView list = reviews.findViewById(R.id.recyclerReviewsList);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(View.GONE, reviews.findViewById(R.id.btnWriteReview).getVisibility());
        // This learner's earlier review is the last row of the list.
        assertEquals("A good summary of the course.", ((TextView) row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.textReviewComment)).getText().toString());
    }

    /** The course's trainer starts a thread with an attachment in its forum and an enrolled learner replies. */
    @Test
    public void courseForumThreadWithAttachmentAndReply() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("tutor46", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(FORUM);
        details.findViewById(R.id.layout_forum).performClick();
        DiscussionActivity forum = open(details, DiscussionActivity.class).get();
        StandIn.await(() -> forum.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The trainer sees the thread creation layout; the reply send button is not shown, because
        // no thread exists yet.
        assertEquals(View.VISIBLE, forum.findViewById(R.id.threadCreateLayout).getVisibility());
        assertFalse(forum.findViewById(R.id.btnSend).isShown());

        Uri steps = SocialJobsTest.picked("sample.pdf", "steps.pdf");
        // The read permission is granted before the upload tap, so the screen goes on to start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        forum.findViewById(R.id.uploadDiscussionFile).performClick();
        // The picker started for a result is answered with RESULT_OK and the picked Uri, as a file
        // picker returning would.
        shadowOf(forum).receiveResult(shadowOf(forum).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(steps));
        assertEquals("steps.pdf", ((TextView) forum.findViewById(R.id.fileName)).getText().toString());
        ((TextView) forum.findViewById(R.id.topicEditText)).setText("Share how you plan your week");
        forum.findViewById(R.id.btnCreateThread).performClick();
        ListView posts = forum.findViewById(R.id.listComments);
        StandIn.await(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 1);
        assertEquals("Share how you plan your week", ((TextView) forum.findViewById(R.id.discussionTopic)).getText().toString());
        // The stored thread is read back from the server to compare the uploaded file's size with
        // the local file's length.
        JsonObject thread = Social.discussionPosts(server, 142).get(0);
        assertEquals(new File(steps.getPath()).length(), Social.uploaded(server, thread.get("filePath").getAsString().substring(15)).length);

        // Signing in again switches the user: the enrolled learner now opens the same course
        // forum.
        StandIn.signIn("forum42", "Learn@123", "KU");
        CourseDetailsNewActivity learnerCourse = openFromList(FORUM);
        learnerCourse.findViewById(R.id.layout_forum).performClick();
        DiscussionActivity learnerForum = open(learnerCourse, DiscussionActivity.class).get();
        ListView learnerPosts = learnerForum.findViewById(R.id.listComments);
        StandIn.await(() -> learnerPosts.getAdapter() != null && learnerPosts.getAdapter().getCount() == 1);
        // The first post carries the trainer's attachment, so its view-file control is visible;
        // the reply below has none.
        assertEquals(View.VISIBLE, learnerPosts.getAdapter().getView(0, null, learnerPosts).findViewById(R.id.viewFile).getVisibility());
        ((TextView) learnerForum.findViewById(R.id.commentBox)).setText("Mornings for reading, evenings for practice.");
        learnerForum.findViewById(R.id.btnSend).performClick();
        StandIn.await(() -> learnerPosts.getAdapter().getCount() == 2);
        View reply = learnerPosts.getAdapter().getView(1, null, learnerPosts);
        assertEquals("Prakash Naik", ((TextView) reply.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.GONE, reply.findViewById(R.id.viewFile).getVisibility());
        // The reply is stored with the thread's id as its parent, so it belongs to that thread.
        assertEquals(thread.get("id").getAsInt(), Social.discussionPosts(server, 142).get(1).get("parent").getAsInt());
    }

    /** The course's feedback form, reached from the course, answered question by question and submitted. */
    @Test
    public void giveCourseFeedback() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("cert43", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(WRAP_UP);
        View button = details.findViewById(R.id.btn_course_feedback);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        FeedbackActivity feedback = open(details, FeedbackActivity.class).get();
        ListView options = feedback.findViewById(R.id.listOptions);
        StandIn.await(() -> options.getAdapter() != null);
        // The form has three questions, shown one at a time: an option, an emoji rating and a
        // free-text answer, each answered in turn below.
        assertEquals("1/3", ((TextView) feedback.findViewById(R.id.questionNumber)).getText().toString());
        options.getAdapter().getView(0, null, options).findViewById(R.id.radioOption).performClick();
        feedback.findViewById(R.id.buttonNext).performClick();
        feedback.findViewById(R.id.emojiLevel4).performClick();
        feedback.findViewById(R.id.buttonNext).performClick();
        ((TextView) feedback.findViewById(R.id.edit_subjective_answer)).setText("More worked examples");
        feedback.findViewById(R.id.buttonSubmit).performClick();
        // Submitting asks for confirmation; only the positive button sends the answers and
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(feedback::isFinishing);

        // The stored answers are read back for this learner and course 141, in the order the
        // questions were answered.
        JsonObject given = Social.feedbackAnswers(server, "cert43", 141, 0);
        com.google.gson.JsonArray answers = given.getAsJsonArray("answers");
        assertEquals(72111, answers.get(0).getAsJsonObject().get("option").getAsInt());
        assertEquals(4, answers.get(1).getAsJsonObject().get("rating").getAsInt());
        assertEquals("More worked examples", answers.get(2).getAsJsonObject().get("text").getAsString());
    }

    /** The certificate of the completed course, filled from the server's data and saved as a PDF. */
    @Test
    public void certificateOfCompletedCourseSavedAsPdf() throws Exception {
        StandIn.signIn("cert43", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(WRAP_UP);
        details.findViewById(R.id.btn_course_certificate).performClick();
        CertificateActivity certificate = open(details, CertificateActivity.class).get();
        WebView page = certificate.findViewById(R.id.certificateWebView);
        // The certificate page is written to the files directory and loaded from there.
        StandIn.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        File html = new File(certificate.getFilesDir(), "certificate/certificate.html");
        assertEquals("file:///" + html, shadowOf(page).getLastLoadedUrl());
        // getUserData returns a JSON string, which the page reads to fill in the learner's name,
        // the course title, the date and the department.
        org.json.JSONObject data = new org.json.JSONObject((String) call(shadowOf(page).getJavascriptInterface("DataInterface"), "getUserData"));
        assertEquals("Latha Gowda", data.getString("UserName"));
        assertEquals(WRAP_UP, data.getString("CourseTitle"));
        assertEquals("On 21 Jan 2026", data.getString("CompletionDate"));
        assertEquals("(Dean)", data.getString("department"));

        // The write permission is granted before the save, since the PDF goes to the public
        // Downloads folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's WebView takes no frame from layout (a device's does): give it the size it was measured to
        ReflectionHelpers.setField(page, "mRight", page.getMeasuredWidth());
        ReflectionHelpers.setField(page, "mBottom", page.getMeasuredHeight());
        certificate.findViewById(R.id.save).performClick();
        // The file name joins the learner's name and the course title with an underscore, inside a
        // Certificates folder under Downloads.
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                "Certificates/Latha Gowda_" + WRAP_UP + ".pdf");
        // Bytes are read as ISO-8859-1, so each byte maps to one char; the %PDF start is the
        // header PdfWriterStandIn writes.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // The dialog's message is the download location string followed directly by the file name.
        assertEquals(certificate.getString(R.string.certificate_download_location) + saved.getName(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** The course assignment read, answered with text and a file, and its result seen once reviewed. */
    @Test
    public void answerCourseAssignmentAndSeeResult() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("assign44", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(COURSE);
        details.findViewById(R.id.btn_course_assignment).performClick();
        AssignmentActivity assignment = open(details, AssignmentActivity.class).get();
        StandIn.await(() -> assignment.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Content Tour Reflection", ((TextView) assignment.findViewById(R.id.nameText)).getText().toString());
        assertEquals(View.VISIBLE, assignment.findViewById(R.id.replyLayout).getVisibility());

        Uri notes = SocialJobsTest.picked("sample.pdf", "my-notes.pdf");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((TextView) assignment.findViewById(R.id.replyText)).setText("The tour showed every kind of module.");
        assignment.findViewById(R.id.uploadFile).performClick();
        // The upload button offers a choice in a dialog; the documents option starts the picker
        // answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.documents).performClick();
        shadowOf(assignment).receiveResult(shadowOf(assignment).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(notes));
        assertEquals("my-notes.pdf", ((TextView) assignment.findViewById(R.id.fileName)).getText().toString());
        assignment.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(assignment::isFinishing);
        // The submission is read from the server by the learner's name and the assignment id 803.
        JsonObject submitted = Classroom.assignmentSubmission(server, "assign44", 803);
        assertEquals("The tour showed every kind of module.", submitted.get("textAnswer").getAsString());
        assertTrue(submitted.get("filePath").getAsString().endsWith("my-notes.pdf"));

        // The server marks the submission reviewed; reopening the assignment must then show its
        // status and remark, and no longer the reply form.
        Classroom.reviewAssignment(server, "assign44", 803, "approved", "Clear reflection.");
        details.findViewById(R.id.btn_course_assignment).performClick();
        AssignmentActivity result = open(details, AssignmentActivity.class).get();
        StandIn.await(() -> "approved".contentEquals(((TextView) result.findViewById(R.id.status)).getText()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.statusLayout).getVisibility());
        assertEquals("Clear reflection.", ((TextView) result.findViewById(R.id.remark)).getText().toString());
        assertEquals("The tour showed every kind of module.", ((TextView) result.findViewById(R.id.textAnswer)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.replyLayout).getVisibility());
    }

    /** A two-letter text reply, without a file, is sent as typed and closes the assignment. */
    @Test
    public void shortTextReplyToCourseAssignmentIsSent() throws Exception {
        LearningServer server = StandIn.server();
        StandIn.signIn("forum42", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList(COURSE);
        details.findViewById(R.id.btn_course_assignment).performClick();
        AssignmentActivity assignment = open(details, AssignmentActivity.class).get();
        StandIn.await(() -> assignment.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        ((TextView) assignment.findViewById(R.id.replyText)).setText("OK");
        assignment.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The condition given is always true, so when this returns depends only on what
        // awaitAnswered does with the Retrofit instance.
        StandIn.awaitAnswered(ApiClient.getGsonRetrofit(), () -> true);
        JsonObject submitted = Classroom.assignmentSubmission(server, "forum42", 803);
        // A missing submission compares as null against "OK", failing as an assertion rather than
        // a NullPointerException.
        assertEquals("OK", submitted == null ? null : submitted.get("textAnswer").getAsString());
        assertTrue(assignment.isFinishing());
    }

    /**
     * The device's PDF library (pdfium) is native and absent from the JVM: this stands in for it, taking the page
     * count from the document's page objects and rendering blank 612x792 pages.
     */
    @Implements(PdfRenderer.class)
    public static class PdfiumStandIn {
        /**
         * The real renderer is kept so each page built in openPage is given this renderer as its
         * owner.
         */
        @RealObject
        PdfRenderer real;
        /**
         * Set once in the constructor from the document's bytes; it is the value getPageCount
         * returns.
         */
        int pages;
        ParcelFileDescriptor input;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            this.input = input;
            // The whole document is read through the descriptor; the descriptor itself is closed
            // in close().
            byte[] data = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            // The lookahead excludes /Pages, so only page objects count: the output of
            // PdfWriterStandIn with two pages has one "/Type /Pages" and two "/Type /Page", giving
            // 2. ISO-8859-1 maps every byte to a char, so binary content decodes without errors.
            Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(data, StandardCharsets.ISO_8859_1));
            while (page.find()) pages++;
            // A file without page objects is rejected in the constructor, as a non-PDF input is.
            if (pages == 0) throw new IOException("not a PDF document");
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // The real Page constructor is called with this renderer and the index;
            // PdfiumPageStandIn intercepts it and records the index.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() throws IOException {
            input.close();
        }

        /**
         * finalize does nothing, so garbage collection runs no native cleanup.
         */
        @Implementation
        protected void finalize() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PdfiumPageStandIn {
        /**
         * The page index recorded by the constructor; it is what getIndex returns.
         */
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
            // Every page reports the same fixed size, whatever the document holds.
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        /**
         * render leaves the destination bitmap untouched, so every page the reader shows is blank.
         */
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

    /** The PDF writer behind PdfDocument is native too: this stands in for it, writing one blank page per page drawn. */
    @Implements(PdfDocument.class)
    public static class PdfWriterStandIn {
        /**
         * Counts finished pages; writeTo emits one page object for each.
         */
        int pages;

        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // The canvas draws into a bitmap of the page's size, so the app's drawing calls
            // succeed; what they draw is never written out.
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            // The real Page constructor takes the canvas and the page info, so getCanvas and
            // getInfo on the page return them.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ReflectionHelpers.ClassParameter.from(Canvas.class, canvas), ReflectionHelpers.ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            // Only finished pages are counted, so a page started but never finished is left out of
            // the written file.
            pages++;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Object 1 is the catalog and object 2 the page tree with /Count; each page then takes
            // the next object number, so two pages become objects 3 and 4.
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
            for (int i = 0; i < pages; i++) pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
            // The text is written as ISO-8859-1, the same charset PdfiumStandIn reads with, so a
            // file written here reads back with the same page count.
            out.write(pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
