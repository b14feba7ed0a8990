/*
 * Covers the social features, each test starting from the dashboard that signIn prepares. Screens
 * are reached from a drawer entry, the wall tab or a hub card, then built by next() from the
 * intent the previous activity started. Lists are forced through a fixed-size layout by laidOut,
 * so row() and texts() can search real child views. StandIn.await polls for asynchronous answers.
 * Posts, uploads and suggestions are checked against the records Social reads from
 * StandIn.server(), and picked files are copies of files under stubs/server/files placed in the
 * cache.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.LearningServer;
import standin.Social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the social group, from the dashboard of user social1 (id 70) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Set by signIn before each test. drawer, wall and createScreen all act on it.
     */
    private UjjivanDashboardActivity dash;

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("social1", "Learn@123", "KU");
        dash = StandIn.dashboard();
    }

    /**
     * Returns the intent the entry started, not a running activity, so callers decide which class
     * to build.
     */
    private Intent drawer(String entry) {
        return StandIn.openFromDrawer(dash, entry);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY 1000 by 8000, then a layout at the same bounds, gives these short lists room for
        // every row as a child. The list is returned so calls can chain.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    /** The laid-out row whose text view textId shows text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Lays out first, then returns the first child whose textId view shows exactly text.
        // contentEquals compares characters only, so styled text still matches. Rows without the
        // view are skipped, and no match throws an AssertionError naming the text.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        // The view must be a TextView. A missing id or another view type throws instead of
        // returning empty text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the started intent, checks its target class, then builds that activity through
        // setup, so a second call looks at the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private RecyclerView wall() {
        // Each call clicks the discussion tab again. The feed view appears only after the tab's
        // content is created, hence the first wait, and the second wait needs at least one loaded
        // post.
        dash.findViewById(R.id.bottom_nav_discussion).performClick();
        StandIn.await(() -> dash.findViewById(R.id.recyclerFeed) != null);
        RecyclerView feed = dash.findViewById(R.id.recyclerFeed);
        StandIn.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    @Test
    public void wallLikeToggleAndComment() throws Exception {
        RecyclerView feed = wall();
        String mine = "Study group meets in room 12 on Friday";
        View post = row(feed, R.id.userComment, mine);
        assertEquals("0", text(post, R.id.likes_count));
        post.findViewById(R.id.action_like).performClick();
        // The like count changes only after the server answers, so it is polled.
        StandIn.await(() -> "1".equals(text(post, R.id.likes_count)));
        View again = row(feed, R.id.userComment, mine);
        // laid out again the row is bound anew and shows the feed's "0" before the unlike: wait for the text the answer sets
        CharSequence bound = ((TextView) again.findViewById(R.id.likes_count)).getText();
        again.findViewById(R.id.action_like).performClick();
        StandIn.await(() -> ((TextView) again.findViewById(R.id.likes_count)).getText() != bound && "0".equals(text(again, R.id.likes_count)));

        row(feed, R.id.userComment, mine).findViewById(R.id.action_comment).performClick();
        ActivityWallFeedComments comments = next(dash, ActivityWallFeedComments.class);
        RecyclerView list = comments.findViewById(R.id.recycler_comments);
        StandIn.await(() -> list.getAdapter() != null);
        // A new post's comments screen starts with no comments.
        assertEquals(0, list.getAdapter().getItemCount());
        ((TextView) comments.findViewById(R.id.edit_comment)).setText("I will bring the notes");
        comments.findViewById(R.id.post_comment).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("I will bring the notes", text(laidOut(list).getChildAt(0), R.id.message_body));
        // android.R.id.content serves as the root so the edit field is found anywhere on the
        // screen, and it must be emptied after posting.
        assertEquals("", text(comments.findViewById(android.R.id.content), R.id.edit_comment));
    }

    @Test
    public void wallOpensImagesDocumentAndVideo() throws Exception {
        RecyclerView feed = wall();
        RecyclerView grid = row(feed, R.id.userComment, "Graph from today's class").findViewById(R.id.recyclerStruggedView);
        assertTrue(grid.getChildCount() > 0);
        View tile = grid.getChildAt(0);
        // The point is one pixel inside the first tile's top-left corner, given in the grid's
        // coordinates.
        float x = tile.getLeft() + 1, y = tile.getTop() + 1;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 10 ms apart form a tap the grid's touch handling
        // turns into opening the images.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ActivityWallFeedImages images = next(dash, ActivityWallFeedImages.class);
        RecyclerView pictures = images.findViewById(R.id.recycler_feed_images_list);
        assertEquals(2, pictures.getAdapter().getItemCount());

        row(feed, R.id.userComment, "Exam timetable").findViewById(R.id.layout_document).performClick();
        ActivityOnlineDocsOpener doc = next(dash, ActivityOnlineDocsOpener.class);
        String loaded = shadowOf((WebView) doc.findViewById(R.id.web_feed_docs)).getLastLoadedUrl();
        // The viewer prefix is followed by the file URL passed through Uri.encode, which escapes
        // ':' and '/' so the whole URL is one query value.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(StandIn.server().url() + "/files/sample.pdf"), loaded);

        row(feed, R.id.userComment, "Short clip of the experiment").findViewById(R.id.imgPlayVideo).performClick();
        OpenMediaActivity video = next(dash, OpenMediaActivity.class);
        assertEquals(StandIn.server().url() + "/files/sample.mp4", shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoPath());
    }

    /** A copy of a stand-in file in the app's cache, as a picker hands it over. */
    static Uri picked(String served, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // REPLACE_EXISTING lets the same cache name be reused across calls. The new name, not the
        // served file's, gives the extension the app sees, so notes.txt arrives as setup.exe.
        Files.copy(Path.of("stubs/server/files", served), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(f);
    }

    private ActivityCreateWallFeed createScreen() {
        // Granted before the screen opens, so adding files passes the storage permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The create field lives on the wall tab, so the wall must be opened first.
        wall();
        dash.findViewById(R.id.edit_create_feed).performClick();
        return next(dash, ActivityCreateWallFeed.class);
    }

    private static JsonObject post(ActivityCreateWallFeed create, String caption) throws Exception {
        // Counts the server's posts before posting. The checks below then expect exactly one more,
        // which must be the last one, with this caption, user 70 and the caption field cleared.
        int before = Social.wallPosts(StandIn.server()).size();
        ((TextView) create.findViewById(R.id.write_wall_post)).setText(caption);
        create.findViewById(R.id.action_post_feed).performClick();
        // The success toast is the only sign the asynchronous upload finished.
        StandIn.await(() -> "File uploaded successfully...".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> posts = Social.wallPosts(StandIn.server());
        assertEquals(before + 1, posts.size());
        JsonObject p = posts.get(posts.size() - 1);
        assertEquals(caption, p.get("caption").getAsString());
        assertEquals(70, p.get("user").getAsInt());
        assertEquals("", ((TextView) create.findViewById(R.id.write_wall_post)).getText().toString());
        return p;
    }

    private static byte[] stored(JsonObject post, int i) throws Exception {
        // Keeps the part after the last '/' of the i-th stored path, for example "a/b/c.png"
        // becomes "c.png", and reads that upload's bytes from the server.
        String path = post.getAsJsonArray("files").get(i).getAsString();
        return Social.uploaded(StandIn.server(), path.substring(path.lastIndexOf('/') + 1));
    }

    @Test
    public void createPostWithCaptionAndPhotos() throws Exception {
        ActivityCreateWallFeed create = createScreen();
        create.findViewById(R.id.btn_add_photos).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent photos = new Intent();
        // Two picked images travel as ClipData, the way a multi-select picker returns them.
        ClipData clip = ClipData.newRawUri("photos", picked("sample.png", "board.png"));
        clip.addItem(new ClipData.Item(picked("thumb.png", "chart.png")));
        photos.setClipData(clip);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, photos);
        RecyclerView preview = create.findViewById(R.id.recycleImageGridList);
        assertEquals(2, preview.getAdapter().getItemCount());
        // Passes only when both the video and the document buttons are disabled while photos are
        // attached.
        assertFalse(create.findViewById(R.id.btn_add_videos).isEnabled() || create.findViewById(R.id.btn_add_docs).isEnabled());

        JsonObject p = post(create, "Notes from the lab");
        assertEquals("image", p.get("type").getAsString());
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/sample.png")), stored(p, 0));
        // The uploaded bytes must match the sources in pick order: the first file stored first.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/thumb.png")), stored(p, 1));
        assertEquals(0, preview.getAdapter().getItemCount());
        // Posting clears the preview and enables the other kinds again.
        assertTrue(create.findViewById(R.id.btn_add_videos).isEnabled());
    }

    @Test
    public void createPostWithVideoThenDocumentAndRefusedFile() throws Exception {
        ActivityCreateWallFeed create = createScreen();
        create.findViewById(R.id.btn_add_videos).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // A single video comes back through setData, not ClipData.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked("sample.mp4", "experiment.mp4")));
        JsonObject video = post(create, "Experiment clip");
        assertEquals("video", video.get("type").getAsString());
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/sample.mp4")), stored(video, 0));

        // a document through the file picker; the server refuses a kind the feed does not take (412)
        Uri[] files = {picked("notes.txt", "setup.exe"), picked("sample.pdf", "timetable.pdf")};
        for (Uri file : files) {
            create.findViewById(R.id.btn_add_docs).performClick();
            Intent toPicker = shadowOf(create).getNextStartedActivityForResult().intent;
            // The documents button starts FilePickerActivity. Building it makes it ask the system
            // picker in turn.
            droidninja.filepicker.FilePickerActivity picker = Robolectric.buildActivity(droidninja.filepicker.FilePickerActivity.class, toPicker).setup().get();
            Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, system.getAction());
            shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(file));
            assertTrue(picker.isFinishing());
            // The picker finishes with the system's answer. Its result code and intent are relayed
            // back as the create screen's result, completing the chain.
            shadowOf(create).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // Reference comparison: this branch runs only for the first Uri.
            if (file == files[0]) {
                int before = Social.wallPosts(StandIn.server()).size();
                ((TextView) create.findViewById(R.id.write_wall_post)).setText("Installer");
                create.findViewById(R.id.action_post_feed).performClick();
                StandIn.await(() -> create.getString(R.string.msg_file_upload_restriction_on_feed).equals(ShadowToast.getTextOfLatestToast()));
                // The refusal leaves the server's post count unchanged.
                assertEquals(before, Social.wallPosts(StandIn.server()).size());
                RecyclerView preview = laidOut(create.findViewById(R.id.recycleImageGridList));
                ((android.view.ViewGroup) preview.getChildAt(0)).getChildAt(1).performClick();
                assertEquals(0, preview.getAdapter().getItemCount());
            }
        }
        JsonObject doc = post(create, "Exam timetable (revised)");
        assertEquals("pdf", doc.get("type").getAsString());
        // The accepted document is stored with type "pdf" and the source's bytes.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/sample.pdf")), stored(doc, 0));
    }

    /** The texts of view textId in the rows of a list, in order. */
    private static List<String> texts(RecyclerView list, int textId) {
        // Lays out, then reads textId from every child in order. A row lacking the view makes
        // text() throw.
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), textId));
        return out;
    }

    @Test
    public void announcementsListAndDetails() throws Exception {
        ActivityAllAnnouncements list = Robolectric.buildActivity(ActivityAllAnnouncements.class, drawer("Announcements")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_announcements);
        StandIn.await(() -> rows.getAdapter() != null);
        // Both announcements appear in the order the list binds them.
        assertEquals(List.of("The learning portal will be down for maintenance on Sunday night.",
                "Internal assessments start on 2 February. Check your timetable."), texts(rows, R.id.announcement));
        row(rows, R.id.announcement, "Internal assessments start on 2 February. Check your timetable.").findViewById(R.id.card_announcement).performClick();
        ActivityAnnouncementDetails details = next(list, ActivityAnnouncementDetails.class);
        View screen = details.findViewById(android.R.id.content);
        assertEquals("Internal assessments start on 2 February. Check your timetable.", text(screen, R.id.textAnnouncement));
        assertEquals("Course Administrator", text(screen, R.id.textAnnouncedBy));
    }

    @Test
    public void suggestionsListSearchAndAdd() throws Exception {
        MySuggestionActivity list = Robolectric.buildActivity(MySuggestionActivity.class, drawer("My Suggestions")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleMySuggestion);
        StandIn.await(() -> rows.getAdapter() != null);
        // The row text carries the "Description: " prefix in front of the stored description.
        assertEquals(List.of("Description: Publish recordings of the evening lectures.", "Description: Set aside one silent room for self study."),
                texts(rows, R.id.detailedDescription));

        ((TextView) list.findViewById(R.id.suggestionEditText)).setText("silent");
        list.findViewById(R.id.searchImage).performClick();
        // Searching "silent" must leave only the matching suggestion. Its status row is then read.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Status: Under Review"), texts(rows, R.id.status));

        ((TextView) list.findViewById(R.id.suggestionEditText)).setText("parking");
        list.findViewById(R.id.searchImage).performClick();
        // A search with no match shows noSuggestion instead of rows.
        StandIn.await(() -> list.findViewById(R.id.noSuggestion).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.action_filter).performClick();
        AddSuggestionActivity add = next(list, AddSuggestionActivity.class);
        add.findViewById(R.id.saveButton).performClick();          // both empty: the suggestion field flagged with its own hint
        // The hint being unchanged shows the empty check flagged the field without replacing its
        // hint.
        assertEquals("Suggestion", ((TextView) add.findViewById(R.id.suggestionEditText)).getHint().toString());
        ((TextView) add.findViewById(R.id.suggestionEditText)).setText("Canteen hours");
        ((TextView) add.findViewById(R.id.descriptionEditText)).setText("Keep the canteen open during evening classes.");
        add.findViewById(R.id.saveButton).performClick();
        // With both texts filled but no area chosen, saving stops at this toast.
        assertEquals("Please select Area Of Business", ShadowToast.getTextOfLatestToast());

        ((Spinner) add.findViewById(R.id.areaOfBusinessSpinner)).setSelection(3);
        // Idling lets the spinner deliver the selection before saving.
        shadowOf(Looper.getMainLooper()).idle();
        LearningServer server = StandIn.server();
        int before = Social.storedSuggestions(server).size();
        add.findViewById(R.id.saveButton).performClick();
        // Waits until the server holds exactly one more suggestion than before.
        StandIn.await(() -> Social.storedSuggestions(server).size() == before + 1);
        // Reopening with the same intent reloads the list from the server.
        MySuggestionActivity again = Robolectric.buildActivity(MySuggestionActivity.class, list.getIntent()).setup().get();
        RecyclerView mine = again.findViewById(R.id.recycleMySuggestion);
        StandIn.await(() -> mine.getAdapter() != null);
        // The new suggestion comes first in the reloaded list.
        assertEquals("Description: Keep the canteen open during evening classes.", texts(mine, R.id.detailedDescription).get(0));
        // Index before is the newly stored record, and spinner position 3 stored the area
        // "Operations".
        assertEquals("Operations", Social.storedSuggestions(server).get(before).get("area").getAsString());
    }

    private ActivitySocial hub() {
        return Robolectric.buildActivity(ActivitySocial.class, drawer("Social")).setup().get();
    }

    /**
     * Clicks the card and builds the screen it started, asserting its class.
     */
    private static <T extends Activity> T card(ActivitySocial hub, int cardId, Class<T> cls) {
        hub.findViewById(cardId).performClick();
        return next(hub, cls);
    }

    /** A tap on the search icon at the right end of a search field. */
    private static void tapSearchIcon(View field) {
        // The point lies 2 pixels inside the field's right end and 2 from its top, where the
        // search icon sits. The down and the up 5 ms later form the tap.
        float x = field.getRight() - 2, y = 2;
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void socialHubCardsOpenTheirScreens() {
        ActivitySocial hub = hub();
        int[] cards = {R.id.cardNewsUpdate, R.id.cardMediaLibrary, R.id.cardInterestingArticle, R.id.cardQuizCorner, R.id.cardSurveySection,
                R.id.cardOpinionPoll, R.id.cardPublication, R.id.cardCentralLibrary, R.id.cardPolicyDocuments};
        Class<?>[] screens = {NewsUpdateActivity.class, MediaLibraryImageActivity.class, InterestingArticleActivity.class, ActivityQuizCorner.class,
                SurveyActivity.class, OpinionPollListActivity.class, PublicationActivity.class, CentralLibraryActivity.class, PolicyDocumentsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            hub.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newsUpdatesSearchAndOpenImage() throws Exception {
        NewsUpdateActivity news = card(hub(), R.id.cardNewsUpdate, NewsUpdateActivity.class);
        androidx.viewpager.widget.ViewPager pager = news.findViewById(R.id.newsPager);
        StandIn.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager's first child holds the first news page.
        assertEquals("New e-learning sessions added", text(pager.getChildAt(0), R.id.newsTitle));

        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) news.findViewById(R.id.toolbar)).getMenu().getItem(0);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("award", true);
        StandIn.await(() -> pager.getAdapter().getCount() == 1);
        View page = pager.getChildAt(0);
        assertEquals("University wins state science award", text(page, R.id.newsTitle));
        page.findViewById(R.id.newsImageView).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(OpenMediaActivity.class.getName(), open.getComponent().getClassName());
        // The page image opens OpenMediaActivity with the full file URL and the type "image" as
        // extras.
        assertEquals(StandIn.server().url() + "/files/sample.png", open.getStringExtra("OnLinePath"));
        assertEquals("image", open.getStringExtra("Type"));

        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("olympiad", true);
        StandIn.await(() -> news.findViewById(R.id.textNoNews).getVisibility() == View.VISIBLE);
        // With no match the pager is hidden as GONE while textNoNews shows.
        assertEquals(View.GONE, pager.getVisibility());
        search.collapseActionView();
        // Collapsing the search restores both pages.
        StandIn.await(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void interestingArticlesCategoryTopicsSearchAndDescription() {
        InterestingArticleActivity articles = card(hub(), R.id.cardInterestingArticle, InterestingArticleActivity.class);
        RecyclerView categories = articles.findViewById(R.id.recycleArticleCategories);
        StandIn.await(() -> categories.getAdapter() != null);
        assertEquals(List.of("Study tips", "Technology"), texts(categories, R.id.articleName));
        row(categories, R.id.articleName, "Study tips").performClick();
        // Tapping a category swaps the topic list into the same activity, so the list is looked up
        // again after it appears.
        StandIn.await(() -> articles.findViewById(R.id.recycleArticleTopic) != null);
        RecyclerView topics = articles.findViewById(R.id.recycleArticleTopic);
        StandIn.await(() -> topics.getAdapter() != null);
        assertEquals(List.of("Revising with spaced repetition", "Planning your exam week", "Taking notes in lectures"), texts(topics, R.id.articleTopicName));

        TextView field = articles.findViewById(R.id.editSearchArticleTopic);
        field.setText("quantum");
        tapSearchIcon(field);
        StandIn.await(() -> articles.findViewById(R.id.noArticleTopic).getVisibility() == View.VISIBLE);
        // No match hides the topics as INVISIBLE, not GONE, unlike the other search screens.
        assertEquals(View.INVISIBLE, topics.getVisibility());
        field.setText("exam week");
        tapSearchIcon(field);
        StandIn.await(() -> topics.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Planning your exam week"), texts(topics, R.id.articleTopicName));

        row(topics, R.id.articleTopicName, "Planning your exam week").performClick();
        StandIn.await(() -> articles.findViewById(R.id.articleDescription) != null);
        assertEquals("Planning your exam week", articles.getSupportActionBar().getTitle());
        // An article with an image gets a drawable and the topic's title in the action bar.
        assertNotNull(((android.widget.ImageView) articles.findViewById(R.id.imageView)).getDrawable());

        // back on the topics, an article of text only opens, with no image
        articles.onBackPressed();
        StandIn.await(() -> articles.findViewById(R.id.recycleArticleTopic) != null);
        // The topic list is recreated after back, so the old reference is not reused.
        RecyclerView all = articles.findViewById(R.id.recycleArticleTopic);
        StandIn.await(() -> all.getAdapter() != null);
        row(all, R.id.articleTopicName, "Taking notes in lectures").performClick();
        StandIn.await(() -> "Taking notes in lectures".equals(articles.getSupportActionBar().getTitle()));
        // An article with text only leaves the image view without a drawable.
        assertNull(((android.widget.ImageView) articles.findViewById(R.id.imageView)).getDrawable());
        assertEquals("Write the main ideas in your own words and read them again the same evening.",
                ((TextView) articles.findViewById(R.id.articleDescription)).getText().toString());
    }

    /**
     * The PDF viewer is started for the downloaded copy in the app's files, whose bytes are the stand-in's (the viewer
     * itself is not built: PdfRenderer has no implementation under Robolectric).
     */
    private static void openedPdf(Activity from, String folder, String served) throws Exception {
        // The viewer starts only after the download finishes. peek waits without consuming, so the
        // next line can still take the intent.
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(PDFOpenerActivity.class.getName(), open.getComponent().getClassName());
        File file = new File(open.getStringExtra("SocialFile"));
        // The copy must sit directly in the named folder under the app's files directory.
        assertEquals(new File(from.getFilesDir(), folder), file.getParentFile());
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files", served)), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void centralLibraryCategorySearchAndOpenBook() throws Exception {
        CentralLibraryActivity library = card(hub(), R.id.cardCentralLibrary, CentralLibraryActivity.class);
        RecyclerView books = library.findViewById(R.id.recycleCentralLibrary);
        StandIn.await(() -> books.getAdapter() != null);
        // Four books before any filter.
        assertEquals(4, books.getAdapter().getItemCount());
        android.widget.Spinner categories = library.findViewById(R.id.spinnerSelectLibraryBook);
        // Starts at 1, so position 0 is never chosen, and selects the position whose item equals
        // "Mathematics".
        for (int i = 1; i < categories.getCount(); i++) {
            if ("Mathematics".equals(categories.getItemAtPosition(i))) categories.setSelection(i);
        }
        // a category or a search can start more than one load (the spinner's own callbacks): all are answered first
        StandIn.awaitAnswered(ApiClient.getGsonRetrofitMain(), () -> books.getAdapter().getItemCount() == 2);
        // Two of the four books belong to the category, listed in this order.
        assertEquals(List.of("Elementary Algebra", "Calculus Made Simple"), texts(books, R.id.centralLibraryTitle));

        TextView search = library.findViewById(R.id.searchCentralBook);
        search.setText("astronomy");
        tapSearchIcon(search);
        StandIn.awaitAnswered(ApiClient.getGsonRetrofitMain(), () -> library.findViewById(R.id.noCentralLibrary).getVisibility() == View.VISIBLE);
        // No match hides the book list as GONE and shows noCentralLibrary.
        assertEquals(View.GONE, books.getVisibility());
        search.setText("java");
        tapSearchIcon(search);
        StandIn.await(() -> books.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Programming in Java"), texts(books, R.id.centralLibraryTitle));

        row(books, R.id.centralLibraryTitle, "Programming in Java").performClick();
        // The book is saved under "Central Library" and must match the served PDF byte for byte.
        openedPdf(library, "Central Library", "sample.pdf");
    }

    @Test
    public void policyDocumentOpens() throws Exception {
        PolicyDocumentsActivity policies = card(hub(), R.id.cardPolicyDocuments, PolicyDocumentsActivity.class);
        RecyclerView docs = policies.findViewById(R.id.recyclePolicyDocuments);
        StandIn.await(() -> docs.getAdapter() != null);
        assertEquals(List.of("Examination rules and regulations", "Library usage policy"), texts(docs, R.id.policyDescription));
        row(docs, R.id.policyDescription, "Examination rules and regulations").performClick();
        // Policy files are saved under "PolicyDocs".
        openedPdf(policies, "PolicyDocs", "sample.pdf");
    }

    @Test
    public void publicationsSearchAndOpen() throws Exception {
        PublicationActivity publications = card(hub(), R.id.cardPublication, PublicationActivity.class);
        RecyclerView grid = publications.findViewById(R.id.recyclePublication);
        StandIn.await(() -> grid.getAdapter() != null);
        assertEquals(List.of("University Research Journal", "Campus Newsletter"), texts(grid, R.id.publicationTitle));
        TextView search = publications.findViewById(R.id.searchPublication);
        search.setText("gazette");
        tapSearchIcon(search);
        // A search with no match shows noPublication.
        StandIn.await(() -> publications.findViewById(R.id.noPublication).getVisibility() == View.VISIBLE);
        search.setText("newsletter");
        tapSearchIcon(search);
        StandIn.await(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Campus Newsletter"), texts(grid, R.id.publicationTitle));
        row(grid, R.id.publicationTitle, "Campus Newsletter").performClick();
        // Publications are saved under "Publication".
        openedPdf(publications, "Publication", "sample.pdf");
    }

    @Test
    public void mediaLibraryAlbumsImagesVideoAndAudio() throws Exception {
        MediaLibraryImageActivity media = card(hub(), R.id.cardMediaLibrary, MediaLibraryImageActivity.class);
        androidx.viewpager.widget.ViewPager pager = media.findViewById(R.id.pager);
        StandIn.await(() -> pager.getAdapter() != null);
        android.widget.Spinner albums = media.findViewById(R.id.albumSpinner);
        assertEquals(2, albums.getCount());
        // Two albums in the spinner, with three items in the first album.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView strip = media.findViewById(R.id.recycleImageGridList);
        strip.scrollToPosition(2);
        // Scrolling first gives position 2 a holder after layout. Tapping its image moves the
        // pager to item 2.
        laidOut(strip).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageGrid).performClick();
        assertEquals(2, pager.getCurrentItem());
        View page = null;
        // The pager's children are not in adapter order, so the page is found by its visible video
        // button. If none shows, page stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.img_play_video).getVisibility() == View.VISIBLE) page = pager.getChildAt(i);
        }
        page.findViewById(R.id.img_play_video).performClick();
        Intent video = shadowOf(media).getNextStartedActivity();
        assertEquals(VideoOpenerActivity.class.getName(), video.getComponent().getClassName());
        // The expected path is the server URL followed by "//files/sample.mp4", compared exactly.
        assertEquals(StandIn.server().url() + "//files/sample.mp4", video.getStringExtra("OnLinePath"));

        albums.setSelection(1);
        StandIn.await(() -> pager.getAdapter().getCount() == 1);
        // Waiting for a single child ensures the first album's pages are gone before child 0 is
        // read.
        StandIn.await(() -> pager.getChildCount() == 1);
        pager.getChildAt(0).findViewById(R.id.img_play_audio).performClick();
        Intent audio = shadowOf(media).getNextStartedActivity();
        assertEquals(OpenMediaActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("audio", audio.getStringExtra("Type"));
        // The audio item opens OpenMediaActivity with type "audio" and its full path.
        assertEquals(StandIn.server().url() + "//files/sample.mp3", audio.getStringExtra("OnLinePath"));
    }
}
