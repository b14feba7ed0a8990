/*
 * Displays an evaluation's summary and its list of questions and answers, passed in through the
 * launching intent, and can export the same content to a PDF. onCreate reads the serialized
 * preview and the "audit done in presence" text, fills the summary views, then builds the list and
 * the button handlers. The export button checks the storage write permission, writes the PDF with
 * the com.lowagie library to external storage and passes the file to openPdf to launch a viewer.
 * Cancel and back both lead to the dashboard.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.PreviewQnaAdapter;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ActivityEvaluationPreview extends ActivityBase {

  Toolbar toolbar;

  RecyclerView recyclerView;

  AppCompatButton buttonExportToPDF;

  AppCompatButton buttonCancelPreview;

  AppCompatTextView textAuthName;

  AppCompatTextView textStoreName;

  AppCompatTextView textEvalDate;

  AppCompatTextView textTotalScore;

  AppCompatTextView textObtainedMarks;

  AppCompatTextView extremeViolationCount;

  AppCompatTextView starRating;

  AppCompatTextView auditInPresenseOf;

  AppCompatTextView auditType;



  /**
   * Read from the "previewData" extra in onCreate; setupRecyclerView and exportToPdf both read
   * from it.
   */
  private ModelEvaluationPreview evaluationPreview;
  /**
   * The same list feeds the adapter and the PDF loop, so the PDF follows the on-screen order.
   */
  private List<ModelPreviewQnA> previewQnAs;
  private PreviewQnaAdapter previewAdapter;
  private DividerItemDecoration dividerDecoration;
  /**
   * getStringExtra returns null when the extra is absent, so this may become null and is then set
   * on the view and written into the PDF as it stands.
   */
  private String auditDoneInPresence = "";


  /**
   * Must run after evaluationPreview is read, since it takes the question list from it and assigns
   * the previewQnAs field that exportToPdf later walks.
   */
  private void setupRecyclerView() {
    previewQnAs = evaluationPreview.getPreviewQnAList();
    dividerDecoration = new DividerItemDecoration(ActivityEvaluationPreview.this, LinearLayoutManager.VERTICAL);
    dividerDecoration.setDrawable(ContextCompat.getDrawable(ActivityEvaluationPreview.this, R.drawable.divider));
    LinearLayoutManager layoutManager =
            new LinearLayoutManager(ActivityEvaluationPreview.this, LinearLayoutManager.VERTICAL, false);
    previewAdapter = new PreviewQnaAdapter(previewQnAs);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(previewAdapter);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evaluation_preview);
    
    ButterKnife.bind(this);
    if (SubjectIcons.cacheEnabled)
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    toolbar.setNavigationIcon(ContextCompat.getDrawable(ActivityEvaluationPreview.this, R.drawable.ic_arrow_back_white));
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar ab = getSupportActionBar();
    try
    {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    }
    catch (Exception e)
    {
      DebugLog.logException(e);
    }
    // One try covers all the setters, so the first failure, e.g. a null evaluationPreview, skips
    // every later summary field.
    try
    {
      Intent i = getIntent();
      if (i != null)
      {
        evaluationPreview = (ModelEvaluationPreview) i.getSerializableExtra("previewData");
        auditDoneInPresence = i.getStringExtra("auditDoneInPresence");
      }

      textAuthName.setText(evaluationPreview.getAuthName());
      textStoreName.setText(evaluationPreview.getStoreName());
      textEvalDate.setText(evaluationPreview.getEvalDate());
      auditInPresenseOf.setText(auditDoneInPresence);
      auditType.setText(evaluationPreview.getAuditType());
      textObtainedMarks.setText(evaluationPreview.getMarksObtained());
      textTotalScore.setText(evaluationPreview.getTotalMarks());
      // A rating of 4 shows "4 Star"; the PDF uses the same suffix.
      starRating.setText(evaluationPreview.getStarRating() + " Star");
      // Prefixing "" makes a String, so setText shows the number rather than treating an int as a
      // resource id.
      extremeViolationCount.setText("" + evaluationPreview.getCountOfExtremeViolation());
    }
    catch (Exception e)
    {
      DebugLog.logException(e);
    }

    // Logs the whole preview as JSON through Gson; a null preview serializes as "null".
    DebugLog.logDebug("ActivityEvaluationPreview", "PreviewData--> " + new GsonBuilder().create().toJson(evaluationPreview));
    setupRecyclerView();
    setupClickListeners();
  }

  private void returnToDashboard()
  {
    // Starts the dashboard and finishes this activity, so this screen is left off the back stack.
    Intent i = new Intent(ActivityEvaluationPreview.this, UjjivanDashboardActivity.class);
    startActivity(i);
    finish();
  }

  private void exportToPdf()
  {
    Document document = new Document();

    // The yyyyMMdd_HHmmss stamp gives each export a name by second; two exports in the same second
    // write to the same path.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    long millis=System.currentTimeMillis();
    String datetime=dateFormat.format(millis);

    // The file sits at the root of external storage, and this same path string is later passed to
    // openPdf.
    String internalStore = ""+ Environment.getExternalStorageDirectory()+"/"+datetime+"_Evaluation.pdf";
    // The 12-point bold font is for each question block, the 15-point bold font for the header and
    // result blocks.
    Font SubjectFont0 = new Font(Font.TIMES_ROMAN, 12, Font.BOLD);
    Font SubjectFont = new Font(Font.TIMES_ROMAN, 15, Font.BOLD);

    try {
      // The writer has to be attached before open, and content can be added only between open and
      // close.
      PdfWriter.getInstance(document, new FileOutputStream(internalStore));
      document.open();

      String auditGeneralDetails = "Author's Name: " + evaluationPreview.getAuthName() + "\n" +
              getResources().getString(R.string.title_audit_in_presence_of) + " " + auditDoneInPresence + "\n" +
              "Store Name: " + evaluationPreview.getStoreName() + "\n" +
              "Audit Type: " + evaluationPreview.getAuditType() + "\n" +
              "Start Date: " + evaluationPreview.getEvalDate() + "\n\n\n";

      Paragraph audiDetailsPrg = new Paragraph(auditGeneralDetails, SubjectFont);
      document.add(audiDetailsPrg);

      for (int i = 0; i < previewQnAs.size();i++)
      {
        String answer = "";
        String review = previewQnAs.get(i).getAnswerReview();

        // The type is compared ignoring case, so "subjective" also picks the subjective answer;
        // every other type uses the given answer. A null type throws and the export ends in the
        // toast.
        if (previewQnAs.get(i).getQuestionType().equalsIgnoreCase("Subjective"))
          answer = previewQnAs.get(i).getSubjectiveAnswer();
        else
          answer = previewQnAs.get(i).getGivenAnswer();

        // Numbering starts at 1, so the item at index 2 prints as "Que: 3. ".
        String stringText = "Que: " + (i+1) + ". "+previewQnAs.get(i).getQuestionText() + "\n"+
                "Answer: " + answer + "\n" +
                "Review: " + review + "\n\n\n";

        Paragraph prg = new Paragraph(stringText, SubjectFont0);
        document.add(prg);
      }

      String evalRes = getResources().getString(R.string.title_eval_result) + "\n" +
              getResources().getString(R.string.title_obtained)+ " " + evaluationPreview.getMarksObtained() + "\n" +
              getResources().getString(R.string.title_total_score) + " " + evaluationPreview.getTotalMarks() + " \n" +
              getResources().getString(R.string.title_star_rating) + " " + evaluationPreview.getStarRating() + " Star\n" +
              getResources().getString(R.string.title_extreme_violation_count) + " " + evaluationPreview.getCountOfExtremeViolation();

      Paragraph evalMarksPrg = new Paragraph(evalRes, SubjectFont);
      document.add(evalMarksPrg);
      // close finishes writing the file, so it must come before openPdf hands the path to a
      // viewer.
      document.close();

      openPdf(internalStore);

    } catch (Exception e) {
      // Any failure, from opening the file through adding content, ends the export with a toast
      // that shows the exception message.
      Toast.makeText(ActivityEvaluationPreview.this, "This is Error msg : "+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }


  private void setupClickListeners()
  {
    buttonCancelPreview.setOnClickListener(v -> {
      returnToDashboard();
    });
    buttonExportToPDF.setOnClickListener(v -> {
      // On API level 23 and above, a denied write permission only triggers the request; the export
      // runs on a later tap after the permission is granted.
      if ((Build.VERSION.SDK_INT >= 23) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
      }
      else
      {
        exportToPdf();
      }
    });
  }



  public void openPdf(String internalStore) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The authority string has to match a FileProvider declared in the manifest, or
        // getUriForFile throws and the error is only logged.
        Uri apkURI = FileProvider.getUriForFile(
                ActivityEvaluationPreview.this,
                "com.zennenor.karnatak.fileprovider",
                new File(internalStore));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(apkURI);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
      } else {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Older API levels take a file URI built from the path and open it through a chooser.
        intent.setDataAndType(Uri.fromFile(new File(internalStore)), "application/pdf");
        Intent intent1 = Intent.createChooser(intent, "Open File");
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
      }
    } catch (Exception e) {
      DebugLog.logException(e);
    }
  }

  @Override
  public void onBackPressed() {
    // super finishes this activity, then returnToDashboard opens the dashboard, so the back button
    // also ends up there.
    super.onBackPressed();
    returnToDashboard();
  }


}
