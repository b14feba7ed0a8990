/*
 * Exercises the My Profile screen end to end against the fixture server: account details and their
 * edits, uploading a picked picture, the QR code's contents, job responsibilities, job aids and
 * the password change. Its static helpers are shared with the other screen tests. dashboard signs
 * in, open starts the expected screen from a captured Intent, and texts, bound, rows and row turn
 * views into "|"-joined text for comparison. Tests that edit data check the server's stored user
 * record as well as the screen. Work that finishes asynchronously is awaited by polling a
 * condition until it holds.
 */
package com.zennenor.empoweredtls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import standin.LearningServer;
import standin.People;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile: account information, edits, picture, QR code, job cards, password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    // ---- helpers shared by the people, career, leaderboard and progress tests ----

    /** Signs in and opens the dashboard as the app shows it after the login. */
    static UjjivanDashboardActivity dashboard(String user) throws Exception {
        // Every user signs in with the same password and organisation "KU". The password-change
        // test uses its own user, pass85, so the other users keep this password.
        StandIn.signIn(user, "Learn@123", "KU");
        return StandIn.dashboard();
    }

    /**
     * First checks that the captured intent names the expected activity, so a null intent fails
     * with "no screen started" and not with a NullPointerException. setup() then runs the activity
     * through create, start, resume and visible, so its views exist when it is returned.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays a view out on a large screen, so lists bind their rows, and joins the texts shown under it. */
    static String texts(View root) {
        // The width is exactly 1080 and the height at most 8000, which gives a RecyclerView room
        // to bind many rows. The height is clamped to at least 1 so that an empty view is still
        // laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1));
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /**
     * Walks depth-first in child order and skips any subtree that is not VISIBLE. Each TextView,
     * including buttons and EditTexts since they extend TextView, adds its text and a "|", so "A"
     * then "B" becomes "A|B|".
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** A row of a list bound as the list binds it, also where the list has no room to show it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View bound(RecyclerView list, int position) {
        // Creates a new holder and binds it straight through the adapter, without the
        // RecyclerView's layout, so even positions beyond the visible height give a filled row.
        // The holder is never attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of every row of a list. */
    static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // Each row is bound on its own and then measured by texts, so the result joins every row's
        // texts in adapter order, each ending in "|".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) sb.append(texts(bound(list, i)));
        return sb.toString();
    }

    /** The row view of a list at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // Lays the list out first so that findViewHolderForAdapterPosition can find an attached
        // holder. Unlike bound, this returns the row the list itself holds, so state changed by
        // clicking it shows up on the next call. A position that does not fit within the layout
        // height fails the assertion.
        texts(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static boolean hasRows(RecyclerView list) {
        // False both before an adapter is set and while it is empty, which makes it the wait
        // condition for a list's first load.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    static ActivityMyProfile myProfile(String user) throws Exception {
        Intent next = StandIn.openFromDrawer(dashboard(user), "My Profile");
        ActivityMyProfile screen = open(ActivityMyProfile.class, next);
        // The account-information card marks the point where the profile screen has built its
        // content.
        StandIn.await(() -> screen.findViewById(R.id.cardAccountInformation) != null);
        return screen;
    }

    static void card(ActivityMyProfile screen, int card, int shows) {
        // Clicks a card and waits for a view that exists only once that card's section has opened,
        // for example the save button for account information.
        screen.findViewById(card).performClick();
        StandIn.await(() -> screen.findViewById(shows) != null);
    }

    // ---- jobs ----

    @Test
    public void accountInformationShowsTheProfileAndSavesNewMobileAndEmail() throws Exception {
        LearningServer server = StandIn.server();
        ActivityMyProfile screen = myProfile("people80");
        card(screen, R.id.cardAccountInformation, R.id.save);
        EditText mobile = screen.findViewById(R.id.mobileNumber), email = screen.findViewById(R.id.emailId);
        TextView points = screen.findViewById(R.id.rewardpoints);
        // The reward points come in separately, so this waits until the text is all digits before
        // comparing it with the server total.
        StandIn.await(() -> points.getText().toString().matches("\\d+"));
        assertEquals("people80", ((TextView) screen.findViewById(R.id.userID)).getText().toString());
        assertEquals("Learner", ((TextView) screen.findViewById(R.id.userRole)).getText().toString());
        assertEquals("9000000080", mobile.getText().toString());
        assertEquals(String.valueOf(People.rewardTotal(server, "people80")), points.getText().toString());

        // the other tab shows the configured profile fields
        screen.findViewById(R.id.showAdditionalInfo).performClick();
        // The additional-info tab builds its fields only after the click, so the test waits for
        // the semester field to exist.
        StandIn.await(() -> screen.findViewById(R.id.semester) != null);
        assertEquals("Semester 2", ((TextView) screen.findViewById(R.id.semester)).getText().toString());
        assertEquals("Class Representative", ((TextView) screen.findViewById(R.id.batch)).getText().toString());

        // Returns to the basic tab, which holds the mobile and email fields edited below.
        screen.findViewById(R.id.showBasicInfo).performClick();
        mobile.setText("9876501234");
        email.setText("anil.bhandari@ku.example");
        screen.findViewById(R.id.save).performClick();
        // The toast confirms the save, and then both new values are read back from the server's
        // stored user.
        StandIn.await(() -> "Information updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("anil.bhandari@ku.example", server.userById("people80").get("email").getAsString());
        assertEquals("9876501234", server.userById("people80").get("mobile").getAsString());
    }

    @Test
    public void invalidMobileOrEmailIsNotSaved() throws Exception {
        LearningServer server = StandIn.server();
        ActivityMyProfile screen = myProfile("people80");
        card(screen, R.id.cardAccountInformation, R.id.save);
        EditText mobile = screen.findViewById(R.id.mobileNumber), email = screen.findViewById(R.id.emailId);
        StandIn.await(() -> mobile.getText().length() > 0);
        String before = server.userById("people80").get("email").getAsString();

        // "ab" is rejected by the screen itself: the toast is asserted at once, with no wait, so
        // this check must run synchronously before any request.
        mobile.setText("ab");
        screen.findViewById(R.id.save).performClick();
        assertEquals("Enter valid Mobile number", ShadowToast.getTextOfLatestToast());

        mobile.setText("9876501235");
        // The mobile is now valid and the email has nothing after "@", so the email check is the
        // one that fails.
        email.setText("anil@");
        screen.findViewById(R.id.save).performClick();
        assertEquals("Enter valid Email Id", ShadowToast.getTextOfLatestToast());

        // a number the app lets through but the server refuses
        mobile.setText("12345");
        email.setText("anil.new@ku.example");
        // "12345" passes the screen's check, so a request is sent and the answer is the
        // server-error toast. The stored email is still the earlier one, so the refused save
        // changed nothing.
        screen.findViewById(R.id.save).performClick();
        String error = screen.getString(R.string.server_error);
        StandIn.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.userById("people80").get("email").getAsString());
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        LearningServer server = StandIn.server();
        ActivityMyProfile screen = myProfile("people80");
        // The Menu.FIRST item opens the picture dialog.
        screen.onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCamera).performClick();
        // The camera button starts a chooser for a result. The test captures that request so it
        // can answer it below.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // A plain 40×30 bitmap is encoded as PNG, and its size is how the uploaded picture is
        // recognised afterwards.
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xFF2196F3);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/80");
        // Registers the PNG bytes under a content URI, so the screen's content resolver reads
        // exactly these bytes when it opens the returned data.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Answers the captured chooser request with RESULT_OK and that URI.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

        dialog.findViewById(R.id.btnUpload).performClick();
        String done = screen.getString(R.string.upload_profile_login);
        StandIn.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // The stored bytes decode to 40×30, so the upload kept the picked picture's size.
        byte[] stored = People.picture(server, "people80");
        Bitmap back = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
    }

    @Test
    public void qrCodeCarriesTheProfile() throws Exception {
        ActivityMyProfile screen = myProfile("people80");
        screen.findViewById(R.id.qrCodeIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView code = dialog.findViewById(R.id.qrCodeImage);
        StandIn.await(() -> code.getDrawable() != null);
        // Copies the shown bitmap into an ARGB array, row by row with a stride equal to the width,
        // which is the layout RGBLuminanceSource expects.
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reduces the pixels to black and white with HybridBinarizer and decodes the code.
        // The decoded text must parse as a JSON object.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        org.json.JSONObject json = new org.json.JSONObject(text);
        assertEquals("Anil Bhandari", json.getString("UserName"));
        assertEquals(80, json.getInt("Id"));
        // UserId is not carried as the plain user id, but LearningServer.decrypt turns it back
        // into "people80".
        assertEquals("people80", LearningServer.decrypt(json.getString("UserId")));
    }

    @Test
    public void jobResponsibilitiesOfTheRoleAreListed() throws Exception {
        ActivityMyProfile screen = myProfile("people80");
        card(screen, R.id.cardJobResponsibilities, R.id.recyclerJobResponsibility);
        RecyclerView list = screen.findViewById(R.id.recyclerJobResponsibility);
        StandIn.await(() -> hasRows(list));
        // The role has exactly two responsibilities, and both titles are shown.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Conduct tutorial sessions|") && shown.contains("Evaluate assignments|"));
        assertTrue(shown, shown.contains("Kavya Menon|"));
    }

    @Test
    public void jobAidIsDownloadedOpenedAndDeleted() throws Exception {
        ActivityMyProfile screen = myProfile("people80");
        card(screen, R.id.cardJobGuide, R.id.recyclerJobAid);
        RecyclerView list = screen.findViewById(R.id.recyclerJobAid);
        StandIn.await(() -> hasRows(list));
        assertTrue(texts(list).contains("Tutorial Planning Guide|"));
        // The job aid is expected as sample.pdf in a JobAid folder under the app's files
        // directory.
        File file = new File(new File(screen.getFilesDir(), "JobAid"), "sample.pdf");

        // The launch button appearing on the live row marks a finished download, and the file must
        // then be non-empty.
        row(list, 0).findViewById(R.id.buttonDownload).performClick();
        StandIn.await(() -> row(list, 0).findViewById(R.id.buttonLaunch).getVisibility() == View.VISIBLE);
        assertTrue(file.length() > 0);

        // a PDF viewer is installed on this device
        ResolveInfo viewer = new ResolveInfo();
        // Registers a viewer only for this VIEW intent, with this content URI and the PDF type, so
        // the launch click finds an activity only if the screen builds that same URI through its
        // file provider.
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.pdfviewer";
        viewer.activityInfo.name = "com.example.pdfviewer.View";
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://com.zennenor.karnatak.fileprovider/job_aids/sample.pdf"), "application/pdf");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(view, viewer);
        row(list, 0).findViewById(R.id.buttonLaunch).performClick();
        // The started intent must carry the file-provider URI and not a file path.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(view.getData(), opened.getData());

        // Delete asks for confirmation first, and the positive button confirms it.
        row(list, 0).findViewById(R.id.buttonDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the deletion, the row shows the download button again and the file is gone.
        StandIn.await(() -> row(list, 0).findViewById(R.id.buttonDownload).getVisibility() == View.VISIBLE);
        assertFalse(file.exists());
    }

    @Test
    public void changedPasswordSignsInNextTime() throws Exception {
        // pass85 is used only here, so changing its password affects no other test.
        ActivityMyProfile screen = myProfile("pass85");
        card(screen, R.id.cardChangePassword, R.id.saveButton);
        // a wrong current password: the server answers false and nothing changes
        androidx.appcompat.app.AlertDialog failed = change(screen, "Wrong@123");
        // The alert's text is read from the standard android.R.id.message view.
        assertEquals(screen.getString(R.string.changePassFailed), ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissing the failure message starts no screen, so the user stays on the profile.
        assertNull(shadowOf(screen).peekNextStartedActivity());

        androidx.appcompat.app.AlertDialog done = change(screen, "Learn@123");
        assertEquals(screen.getString(R.string.changePassSuccess), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissing the success message starts the login screen, and this waits until it has been
        // started.
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the new password is the final check of the test.
        StandIn.signIn("pass85", "Usha@2026", "KU");
    }

    /** Saves the change-password card with the given current password and the new one; answers the message shown. */
    static androidx.appcompat.app.AlertDialog change(ActivityMyProfile screen, String current) {
        ((EditText) screen.findViewById(R.id.oldPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.newPassword)).setText("Usha@2026");
        ((EditText) screen.findViewById(R.id.retypePassword)).setText("Usha@2026");
        // The dialog appears only after the server's answer. Requiring isShowing keeps the second
        // call from returning the first call's dismissed dialog, which is still the latest one
        // until the new dialog is shown.
        screen.findViewById(R.id.saveButton).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }
}
