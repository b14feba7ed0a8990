/*
 * Drives the process evaluation and the product catalogue through their screens under Robolectric,
 * and checks both what the screens show and what the LearningServer stores. startEvaluation takes
 * a user from the dashboard drawer to the first question. choose, next, marks and submit then act
 * on that question screen, and submit returns the intent of the screen shown after submitting.
 * productList and category wait for the catalogue's asynchronous loads before any row is read.
 * Each step builds its activity from the intent the previous screen recorded, so the steps only
 * work in the order written.
 */
package com.zennenor.empoweredtls;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.profab.ActivityProfab;
import com.zennenor.empoweredtls.profab.ActivityProfabProductDetails;
import com.zennenor.empoweredtls.view.ActivityEvaluationPreview;
import com.zennenor.empoweredtls.view.ActivityPostEvalSubmit;
import com.zennenor.empoweredtls.view.ActivityProcessEval;
import com.zennenor.empoweredtls.view.ActivityProcessEvalQuestions;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import standin.Audits;
import standin.LearningServer;

import static com.zennenor.empoweredtls.ClassroomJobsTest.allText;
import static com.zennenor.empoweredtls.ClassroomJobsTest.dashboard;
import static com.zennenor.empoweredtls.ClassroomJobsTest.row;
import static com.zennenor.empoweredtls.ClassroomJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Process evaluation and the product catalogue. */
@RunWith(RobolectricTestRunner.class)
public class AuditJobsTest {

    /** From the dashboard drawer through the start screen (store, today's date, supervisor) to the questions. */
    static ActivityProcessEvalQuestions startEvaluation(String user) throws Exception {
        // The dashboard helper signs in and waits for the first server calls, so the drawer entry
        // can then start the evaluation screen.
        UjjivanDashboardActivity dash = dashboard(user, "Learn@123");
        ActivityProcessEval start = Robolectric.buildActivity(ActivityProcessEval.class, StandIn.openFromDrawer(dash, "Process Evaluation")).setup().get();
        Spinner stores = start.findViewById(R.id.selectStoreSpinner);
        TextView title = start.findViewById(R.id.eval_title);
        // The store spinner gets its adapter and the title gets its text only after the server
        // answers, so selecting earlier could find no row 1.
        StandIn.await(() -> stores.getAdapter() != null && title.length() > 0);
        assertEquals("Branch Process Audit", title.getText().toString());
        // Row 1 is selected, and the wait holds until the screen puts that store's branch id, 32,
        // in the spinner's tag. The started intent checked below carries the same id.
        stores.setSelection(1);
        StandIn.await(() -> Integer.valueOf(32).equals(stores.getTag()));

        start.findViewById(R.id.button_select_date).performClick();
        // The date button opens a DatePickerDialog. Today's date is set on it so the evaluation is
        // dated the day the test runs, and the positive button confirms the choice.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's confirmation before the
        // supervisor is entered and start is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) start.findViewById(R.id.supervisorName)).setText("Suresh Hegde");
        start.findViewById(R.id.buttonStartEval).performClick();

        // Under Robolectric the start click only records the intent. Building the questions screen
        // from that intent gives it the store name and branch id extras a real launch would pass.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals("Hubballi City Branch", next.getStringExtra("storeName"));
        assertEquals(32, next.getIntExtra("branchId", 0));
        ActivityProcessEvalQuestions questions = Robolectric.buildActivity(ActivityProcessEvalQuestions.class, next).setup().get();
        TextView question = questions.findViewById(R.id.questionText);
        // The screen is ready only when the first question has arrived and its private
        // transactionId field, read by reflection, is no longer empty. The first test later finds
        // that id stored on the server, starting with PE.
        StandIn.await(() -> question.getText().toString().startsWith("Is the customer queue") && !"".equals(org.robolectric.util.ReflectionHelpers.getField(questions, "transactionId")));
        return questions;
    }

    /** Taps the option with the text, on whichever control (radio or check box) the option row shows. */
    static void choose(ActivityProcessEvalQuestions screen, String option) {
        // Each row is built fresh with a null convertView from the adapter, not taken from the
        // laid-out list, so no measure or layout pass is needed first.
        ListView options = screen.findViewById(R.id.listOptions);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View r = options.getAdapter().getView(i, null, options);
            // A row shows a radio button or a check box depending on the question, so both ids are
            // tried. Only a visible control whose text matches exactly is clicked, and the first
            // match ends the search.
            for (int id : new int[]{R.id.radioOption, R.id.checkOption}) {
                CompoundButton b = r.findViewById(id);
                if (b.getVisibility() == View.VISIBLE && option.equals(b.getText().toString())) {
                    b.performClick();
                    return;
                }
            }
        }
        // Reaching this line means no row had a visible control with that text.
        throw new AssertionError("no option " + option);
    }

    static void next(ActivityProcessEvalQuestions screen) {
        // The tests call this after each answer, and after the subjective text, before they read
        // the next question's controls.
        screen.findViewById(R.id.buttonNext).performClick();
    }

    static String marks(ActivityProcessEvalQuestions screen) {
        // Joins the scored-marks and total-marks views with a space, giving strings such as "15.0
        // / 15" for full marks and "-10.0 / 10" after a deduction.
        return ((TextView) screen.findViewById(R.id.textQuestionMarks)).getText() + " " + ((TextView) screen.findViewById(R.id.textQuestiontotalMarks)).getText();
    }

    /** Submits from the last question and answers the confirmation; answers the screen that follows. */
    static Intent submit(ActivityProcessEvalQuestions screen) {
        // Asserting visibility first makes a call made before the last question fail, instead of
        // clicking a hidden button.
        View submit = screen.findViewById(R.id.buttonSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // The click opens a CustomAlertDialog. Its positive button sends the evaluation, and the
        // screen finishing shows that the send ended and the next screen was started.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CustomAlertDialog);
        confirm.findViewById(R.id.btnPositive).performClick();
        StandIn.await(screen::isFinishing);
        // The intent recorded by the finishing screen leads to the post-submission screen, and
        // callers build that activity from it.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void processEvaluationFromStartToPreviewPdfAndDashboard() throws Exception {
        // The server is kept so that the stored evaluation can be read back after the submit.
        LearningServer server = StandIn.server();
        ActivityProcessEvalQuestions screen = startEvaluation("eval94");
        choose(screen, "Yes");
        next(screen);
        choose(screen, "Yes");
        next(screen);
        ((TextView) screen.findViewById(R.id.subjectiveassesment)).setText("More seats near the counter");
        next(screen);
        // The fourth question's text shows its score of -10, which is what a "No" on it takes
        // away, as the second test shows.
        assertTrue(((TextView) screen.findViewById(R.id.questionText)).getText().toString().contains("(Score: -10)"));
        choose(screen, "Yes");
        next(screen);
        choose(screen, "Yes");
        // Answering "Yes" to every option gives full marks, 15.0 of 15. The stored result below
        // repeats these as scoredMarks and totalMarks, with a five-star rating.
        assertEquals("15.0 / 15", marks(screen));
        Intent done = submit(screen);

        List<JsonObject> results = Audits.results(server, "eval94");
        // One submission leaves exactly one result for the user, with one answer per question,
        // five here, and store 32 from the start screen's spinner tag.
        assertEquals(1, results.size());
        JsonObject stored = results.get(0);
        assertTrue(stored.get("transactionId").getAsString().startsWith("PE"));
        assertEquals(5, stored.get("starRating").getAsInt());
        assertEquals(15, stored.get("totalMarks").getAsInt());
        assertEquals(15f, stored.get("scoredMarks").getAsFloat(), 0.01);
        assertEquals(5, stored.getAsJsonArray("answers").size());
        assertEquals(32, stored.get("store").getAsInt());

        // The preview is reached through the post-submission screen's preview button, built from
        // the intent that button records.
        ActivityPostEvalSubmit submitted = Robolectric.buildActivity(ActivityPostEvalSubmit.class, done).setup().get();
        submitted.findViewById(R.id.button_preview_eval).performClick();
        ActivityEvaluationPreview preview = Robolectric.buildActivity(ActivityEvaluationPreview.class, shadowOf(submitted).getNextStartedActivity()).setup().get();
        assertEquals("15.0", ((TextView) preview.findViewById(R.id.obtainedMarks)).getText().toString());
        assertEquals("15", ((TextView) preview.findViewById(R.id.totalScore)).getText().toString());
        assertEquals("5 Star", ((TextView) preview.findViewById(R.id.starRating)).getText().toString());
        assertEquals("Suresh Hegde", ((TextView) preview.findViewById(R.id.auditInPresenseOf)).getText().toString());
        // The preview lists one row per stored answer.
        assertEquals(5, ((RecyclerView) preview.findViewById(R.id.recyclerPreviewEval)).getAdapter().getItemCount());

        // Granting the storage permission up front lets the export write its file without first
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStorageDirectory().mkdirs(); // a device has its shared storage
        preview.findViewById(R.id.btnExportToPdf).performClick();
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The export is found by its name suffix in the shared storage root. Exactly one such file
        // must exist, and it must begin with the PDF header.
        File[] pdfs = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith("_Evaluation.pdf"));
        assertEquals(1, pdfs.length);
        // ISO-8859-1 maps each byte to one character, so the header comparison sees the raw bytes.
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1").startsWith("%PDF"));

        // Cancel goes to the dashboard and also finishes the preview.
        preview.findViewById(R.id.btnCancelPreview).performClick();
        assertEquals(UjjivanDashboardActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void marksAndStarsFollowTheAnswersAndASkippedQuestionLeavesTheTotal() throws Exception {
        LearningServer server = StandIn.server();
        ActivityProcessEvalQuestions screen = startEvaluation("eval95");
        // Before any answer the score is 0.0 out of the full 15.
        assertEquals("0.0 / 15", marks(screen));
        // Marking question 1 not applicable asks for confirmation. Once confirmed, its marks leave
        // the total, which drops from 15 to 10, so question 1 was worth 5.
        screen.findViewById(R.id.btnNA).performClick();              // question 1 does not apply
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals("0.0 / 10", marks(screen));
        next(screen);
        // A "No" on question 2 scores nothing, so the score stays 0.0 of 10.
        choose(screen, "No");
        assertEquals("0.0 / 10", marks(screen));
        next(screen);
        ((TextView) screen.findViewById(R.id.subjectiveassesment)).setText("A water dispenser");
        next(screen);
        choose(screen, "No");                                          // an extreme violation takes 10 marks
        assertEquals("-10.0 / 10", marks(screen));
        // Switching the fourth answer to "Yes" removes the deduction, so -10.0 returns to 0.0.
        choose(screen, "Yes");
        assertEquals("0.0 / 10", marks(screen));
        next(screen);
        // A "Yes" on the last question adds 5, giving 5.0 of 10, half the marks.
        choose(screen, "Yes");
        assertEquals("5.0 / 10", marks(screen));
        Intent done = submit(screen);

        JsonObject stored = Audits.results(server, "eval95").get(0);
        // Half the marks gives one star, where full marks gave five. No extreme violation is
        // counted because the fourth question's "No" was replaced before submitting.
        assertEquals(1, stored.get("starRating").getAsInt());          // 50 %
        assertEquals(10, stored.get("totalMarks").getAsInt());
        assertEquals(0, stored.get("countOfExtremeViolation").getAsInt());
        // Only four answers are stored, because the skipped question 1 is left out. The search of
        // the answers' JSON for a "question":1 entry confirms this.
        assertEquals(4, stored.getAsJsonArray("answers").size());
        assertFalse(stored.getAsJsonArray("answers").toString().contains("\"question\":1,"));

        ActivityPostEvalSubmit submitted = Robolectric.buildActivity(ActivityPostEvalSubmit.class, done).setup().get();
        submitted.findViewById(R.id.button_preview_eval).performClick();
        ActivityEvaluationPreview preview = Robolectric.buildActivity(ActivityEvaluationPreview.class, shadowOf(submitted).getNextStartedActivity()).setup().get();
        // The preview repeats the single star and the reduced total of 10.
        assertEquals("1 Star", ((TextView) preview.findViewById(R.id.starRating)).getText().toString());
        assertEquals("10", ((TextView) preview.findViewById(R.id.totalScore)).getText().toString());
    }

    static String listText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Each row is laid out and fetched through row, and its texts are joined by allText, one
        // row per line, so callers can search the whole list for a product name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(allText(row(list, i))).append('\n');
        return out.toString();
    }

    /** Waits for the product list with its categories, after the first category's filter has answered. */
    static RecyclerView productList(ActivityProfab profab) {
        // Running the main looper first lets the screen's posted startup work begin before the
        // wait starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StandIn.await(() -> ((RecyclerView) profab.findViewById(R.id.recycleProfabProducts)).getAdapter() != null
                && profab.findViewById(R.id.selectCategory).getTag() != null
                && profab.findViewById(R.id.progressBarProFab).getVisibility() == View.GONE);
        return profab.findViewById(R.id.recycleProfabProducts);
    }

    static void category(ActivityProfab profab, int position, String onlyProduct) {
        ((Spinner) profab.findViewById(R.id.selectCategory)).setSelection(position);
        RecyclerView products = profab.findViewById(R.id.recycleProfabProducts);
        StandIn.await(() -> products.getAdapter().getItemCount() == 1 && listText(products).contains(onlyProduct));
    }

    @Test
    public void productCatalogueFilterCompareAndDetails() throws Exception {
        // Only the running server is needed here, because this test reads nothing back from it.
        StandIn.server();
        UjjivanDashboardActivity dash = dashboard("learner1", "Learn@123");
        ActivityProfab profab = Robolectric.buildActivity(ActivityProfab.class, StandIn.openFromDrawer(dash, "Products")).setup().get();
        RecyclerView products = productList(profab);
        // Spinner position 2 holds Loans and position 0 holds Savings. Each shows one product, so
        // row 0 is that product.
        category(profab, 2, "Education Loan");                        // Loans
        // The Education Loan pick has to outlast the switch to Savings for the comparison below to
        // show both products.
        row(products, 0).findViewById(R.id.radio_compare_products).performClick();
        category(profab, 0, "Smart Savings Account");                 // Savings
        // the row now shows another product, and that product is not picked yet
        assertFalse(((CompoundButton) row(products, 0).findViewById(R.id.radio_compare_products)).isChecked());
        row(products, 0).findViewById(R.id.radio_compare_products).performClick();
        // With two products picked, compare fills the side-by-side view. Idling runs the posted
        // work before the names are read.
        profab.findViewById(R.id.button_compare_products).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Education Loan", ((TextView) profab.findViewById(R.id.prod_name_one)).getText().toString());
        assertEquals("Smart Savings Account", ((TextView) profab.findViewById(R.id.prod_name_two)).getText().toString());
        int[] columns = {R.id.list_features_one, R.id.list_features_two, R.id.list_benifits_one, R.id.list_benifits_two,
                R.id.list_advantage_one, R.id.list_advantage_two};
        // The six feature, benefit and advantage columns fill separately, so all six adapters are
        // awaited before any column is read.
        StandIn.await(() -> {
            for (int id : columns) if (((ListView) profab.findViewById(id)).getAdapter() == null) return false;
            return true;
        });
        assertTrue(texts(profab.findViewById(R.id.list_features_one)).contains("Moratorium"));
        assertTrue(texts(profab.findViewById(R.id.list_features_two)).contains("Quarterly interest"));
        assertTrue(texts(profab.findViewById(R.id.list_advantage_two)).contains("Mobile banking"));

        // productList waits for the list again after going back, before a row is searched by its
        // title.
        profab.findViewById(R.id.imgProfabBack).performClick();       // back to the list, then a product's details
        row(productList(profab), R.id.productTitle, "Smart Savings Account").findViewById(R.id.cardProductDetails).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView features = profab.findViewById(R.id.list_features);
        ListView benefits = profab.findViewById(R.id.list_benifits);
        ListView advantages = profab.findViewById(R.id.list_advantages);
        ViewPager images = profab.findViewById(R.id.imagesViewPager);
        // The details view fills its three lists and its image pager separately, so all four
        // adapters are awaited.
        StandIn.await(() -> features.getAdapter() != null && benefits.getAdapter() != null && advantages.getAdapter() != null && images.getAdapter() != null);
        assertEquals("Smart Savings Account", ((TextView) profab.findViewById(R.id.productTitle)).getText().toString());
        assertTrue(texts(features).contains("Debit card"));
        assertTrue(texts(benefits).contains("Low minimum balance"));
        assertTrue(texts(advantages).contains("Doorstep service"));
        assertEquals(2, images.getAdapter().getCount());
    }

    @Test
    public void productTabsLoadFromTheProductService() throws Exception {
        StandIn.server();
        UjjivanDashboardActivity dash = dashboard("learner1", "Learn@123");
        ActivityProfab profab = Robolectric.buildActivity(ActivityProfab.class, StandIn.openFromDrawer(dash, "Products")).setup().get();
        RecyclerView products = productList(profab);
        row(products, R.id.productTitle, "Smart Savings Account").findViewById(R.id.cardProductDetails).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tabs button starts a separate activity. The recorded intent is kept because it is
        // built from a second time further down.
        profab.findViewById(R.id.buttonProductTabs).performClick();

        Intent open = shadowOf(profab).getNextStartedActivity();
        ActivityProfabProductDetails tabs = Robolectric.buildActivity(ActivityProfabProductDetails.class, open).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        String[] expected = {"Quarterly interest", "Mobile banking", "Low minimum balance", "Who can open the account"};
        // Each page is selected and the looper is run so the page's fragment gets its view. Its
        // productdetailsList must then contain the text expected for that page.
        for (int page = 0; page < expected.length; page++) {
            pager.setCurrentItem(page);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View current = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
            RecyclerView list = current.findViewById(R.id.productdetailsList);
            String want = expected[page];
            StandIn.await(() -> list.getAdapter() != null && listText(list).contains(want));
        }

        // with the product service out of reach, the first tab stops its spinner and says so
        int closedPort;
        // Binding port 0 takes a free port from the system. The socket closes when the block ends,
        // so nothing listens on that port and a request to it fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The product service's address is kept in the "myPreference" preferences under
        // "profabUrl". commit writes it before the second screen is built from the same intent.
        tabs.getSharedPreferences("myPreference", android.content.Context.MODE_PRIVATE).edit().putString("profabUrl", "http://127.0.0.1:" + closedPort + "/").commit();
        ViewPager unreachable = Robolectric.buildActivity(ActivityProfabProductDetails.class, open).setup().get().findViewById(R.id.viewpager);
        unreachable.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View features = ((androidx.fragment.app.FragmentPagerAdapter) unreachable.getAdapter()).getItem(0).getView();
        // Against the closed port, the first tab shows a CustomAlertDialog and hides its progress
        // bar instead of spinning on.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        StandIn.await(() -> features.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }
}
