package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Content;
import standin.LearningServer;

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
            if (title.contentEquals(((TextView) r.findViewById(R.id.session_name)).getText())) row = r;
        }
        row.findViewById(R.id.codeLayout).performClick();
        Intent next = shadowOf(path).getNextStartedActivity();
        CourseDetailsNewActivity details = Robolectric.buildActivity(CourseDetailsNewActivity.class, next).setup().get();
        StandIn.await(() -> details.findViewById(R.id.recycler_session_content) != null
                && ((RecyclerView) details.findViewById(R.id.recycler_session_content)).getAdapter() != null);
        return details;
    }

    static View row(Activity details, int position) {
        RecyclerView rv = details.findViewById(R.id.recycler_session_content);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        System.out.println("started " + next + " " + next.getExtras());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void download() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LearningServer server = StandIn.server();
        StandIn.signIn("content40", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList("Session 40 Content Tour");
        java.io.File doc = new java.io.File(details.getFilesDir(), "Document");
        row(details, 2).findViewById(R.id.btn_Download_study_material).performClick();
        StandIn.await(() -> new java.io.File(doc, "1403.pdf").length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        System.out.println("pdf " + new java.io.File(doc, "1403.pdf").length() + " launch vis " + row(details, 2).findViewById(R.id.btn_Launch_study_material).getVisibility());
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.pdfviewer", "com.example.pdfviewer.View");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_VIEW);
        f.addDataType("application/pdf");
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(viewer, f);
        row(details, 2).findViewById(R.id.btn_Launch_study_material).performClick();
        org.robolectric.android.controller.ActivityController<PDFOpenerActivity> pc = Robolectric.buildActivity(PDFOpenerActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        PDFOpenerActivity pdf = pc.get();
        System.out.println("pdf finishing " + pdf.isFinishing());
        pdf.findViewById(R.id.next).performClick();
        pc.pause();
        StandIn.await(() -> !"notstarted".equals(Content.moduleStatus(server, "content40", 140, 1403)));
        System.out.println("pdf status " + Content.moduleStatus(server, "content40", 140, 1403) + " " + Content.moduleLocation(server, "content40", 140, 1403));

        row(details, 0).findViewById(R.id.btn_Download_study_material).performClick();
        StandIn.await(() -> new java.io.File(doc, "140_1401.zip").length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        Intent off = new Intent(details, ActivityOfflineCourseDetails.class);
        off.putExtra("CourseID", 140L);
        ActivityOfflineCourseDetails offline = Robolectric.buildActivity(ActivityOfflineCourseDetails.class, off).setup().get();
        RecyclerView mods = offline.findViewById(R.id.moduleRecycleView);
        System.out.println("offline rows " + (mods == null ? null : mods.getAdapter().getItemCount()));
    }

    @org.junit.Ignore @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LearningServer server = StandIn.server();
        StandIn.signIn("content40", "Learn@123", "KU");
        CourseDetailsNewActivity details = openFromList("Session 40 Content Tour");

        row(details, 0).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        CoursePlayerActivity player = follow(details, CoursePlayerActivity.class);
        WebView web = player.findViewById(R.id.webView);
        StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        System.out.println("url " + shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidFunction");
        System.out.println("loc " + bridge.getClass().getMethod("getData", String.class).invoke(bridge, "cmi.core.lesson_location"));
        System.out.println("file " + bridge.getClass().getMethod("getFileName").invoke(bridge));
        bridge.getClass().getMethod("setData", String.class, String.class).invoke(bridge, "cmi.core.lesson_location", "page5");
        bridge.getClass().getMethod("setData", String.class, String.class).invoke(bridge, "cmi.core.lesson_status", "completed");
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> "page5".equals(Content.scormValue(server, "content40", 140, 1401, "cmi.core.lesson_location")));
        System.out.println("status " + Content.moduleStatus(server, "content40", 140, 1401) + " finishing " + player.isFinishing());
        // video
        row(details, 1).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        VideoOpenerActivity video = follow(details, VideoOpenerActivity.class);
        android.widget.VideoView vv = video.findViewById(R.id.videoView);
        System.out.println("video path " + shadowOf(vv).getVideoPath());
        vv.seekTo(83500);
        video.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> !"notstarted".equals(Content.moduleStatus(server, "content40", 140, 1402)));
        System.out.println("video status " + Content.moduleStatus(server, "content40", 140, 1402));
        for (int p = 2; p <= 5; p++) {
            row(details, p).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
            Intent next = shadowOf(details).getNextStartedActivity();
            System.out.println(p + " started " + next + " " + (next == null ? "" : next.getExtras()));
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("OpenMediaActivity")) {
                Activity a = Robolectric.buildActivity(OpenMediaActivity.class, next).setup().get();
                System.out.println("  media ok " + a.isFinishing());
            }
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("YouTubePlayer")) {
                Activity a = Robolectric.buildActivity(ActivityYouTubePlayer.class, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  yt " + ((android.view.ViewGroup) a.findViewById(R.id.youtubeplayerfragment)));
            }
        }
        row(details, 6).findViewById(R.id.btn_Launch_study_material).performClick();
        Intent ilt = shadowOf(details).getNextStartedActivity();
        System.out.println("6 started " + ilt + " " + ilt.getExtras());
        Robolectric.buildActivity(ILTCourseActivity.class, ilt).setup();
        details.findViewById(R.id.additional_content_layout).performClick();
        System.out.println("additional " + ((RecyclerView) details.findViewById(R.id.recycler_session_content)).getAdapter().getItemCount());
        row(details, 0).findViewById(R.id.btn_OnlineLaunch_study_material).performClick();
        Intent ext = shadowOf(details).getNextStartedActivity();
        System.out.println("ext started " + ext);
        details.findViewById(R.id.teachers_content_layout).performClick();
        System.out.println("teacher " + ((RecyclerView) details.findViewById(R.id.recycler_session_content)).getAdapter().getItemCount());
        StandIn.await(() -> "completed".equals(Content.moduleStatus(server, "content40", 140, 1408)));
        for (int m = 1401; m <= 1409; m++) System.out.println(m + " " + Content.moduleStatus(server, "content40", 140, m));

    }
}
