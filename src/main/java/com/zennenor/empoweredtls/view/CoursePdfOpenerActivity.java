package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF one page at a time, with previous and next buttons. The file path comes from the
 * COURSE_PDF_PATH extra, and the renderer is closed in onStop.
 */
public class CoursePdfOpenerActivity extends AppCompatActivity {

    private String pdfPath;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private TouchImageView pageImage;
    private Button previousButton;
    private Button nextButton;
    private AppCompatImageView closeButton;
    private int lastPageIndex;


    /**
     * new File(null) throws a NullPointerException, not an IOException, so a missing extra escapes
     * the catch in onCreate.
     */
    private void openRenderer(Context context) throws IOException {
        File file = new File(pdfPath);
        pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(
                file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    private void showPage(int index) {
        try {
            // An index past the end is ignored; a negative index makes openPage throw, and the
            // exception is logged below.
            if (pdfRenderer.getPageCount() <= index) {
                return;
            }
            // Close the current page before opening another one.
            if (currentPage != null) {
                currentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            currentPage = pdfRenderer.openPage(index);

            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get
            // the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // We are ready to show the Bitmap to user.
            pageImage.setImageBitmap(bitmap);
            updateNavButtons();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @SuppressLint("NewApi")
    private void closeRenderer() throws IOException {
        if (null != currentPage) {
            currentPage.close();
            currentPage = null;
        }
        if (null != pdfRenderer) {
            pdfRenderer.close();
        }
    }

    /**
     * Previous is disabled on page 0, and Next is disabled on the last page (index + 1 ==
     * pageCount). For example, with 3 pages, index 2 disables Next.
     */
    private void updateNavButtons() {
        PdfRenderer.Page currentPage = this.currentPage;
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();

        previousButton.setEnabled(index == 0 ? false : true);
        nextButton.setEnabled(index + 1 < pageCount);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_pdf_opener);
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (getIntent().hasExtra("COURSE_PDF_PATH")) {
            pdfPath = getIntent().getStringExtra("COURSE_PDF_PATH");
        }

        pageImage = (TouchImageView) findViewById(R.id.pdfImage);
        previousButton = (Button) findViewById(R.id.previous);
        nextButton = (Button) findViewById(R.id.next);
        closeButton = (AppCompatImageView) findViewById(R.id.closePdf);

        // Show the previous page when the user taps the "Previous" button.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(currentPage.getIndex() - 1);
            }
        });

        // Show the next page when the user taps the "Next" button.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(currentPage.getIndex() + 1);
            }
        });

        // Close the viewer when the user taps the close button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Open the renderer and show the first page by default.
        try {
            // finish() does not stop the rest of onCreate, so showPage(0) still runs with a null
            // renderer; its exception is caught and logged.
            openRenderer(this);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        showPage(0);
    }

    @Override
    protected void onStop() {
        // The renderer is closed on stop and reopened in onRestart at the same page.
        if (currentPage != null) {
            lastPageIndex = currentPage.getIndex();
        }
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            openRenderer(this);
            showPage(lastPageIndex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
