package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.karnatak.R;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a local PDF one page at a time, with previous and next buttons.
 */
public class PdfDialog extends Dialog {
    CoursePlayerActivity activity;
    private PdfRenderer renderer;
    private PdfRenderer.Page currentPage;
    private String filePath;

    private TouchImageView pageImage;
    private Button previousButton, nextButton;

    private LinearLayout closeButton;

    public PdfDialog(CoursePlayerActivity activity, String
            filePath) {
        super(activity);
        this.activity = activity;
        this.filePath = filePath;
    }

    /**
     * Closes the page before the renderer, since a page belongs to its renderer.
     */
    private void closeRenderer() throws IOException {
        if (currentPage != null) {
            currentPage.close();
        }
        if (renderer != null) {
            renderer.close();
        }
    }

    private void showPage(int index) {
        try {
            // Out of range indexes are ignored, so the current page stays shown.
            if(renderer.getPageCount() <= index) { return; }
            // Close the current page before opening another one.
            if (currentPage != null) {
                currentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            currentPage = renderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get
            // the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Display the page
            pageImage.setImageBitmap(bitmap);
            updateButtons();
        } catch (Exception e) {
            // Rendering errors are logged and swallowed, leaving the previous image in place.
            DebugLog.logException(e);
        }
    }

    private void openPdf(Context context) throws IOException {
        File file = new File(filePath);
        // The file is opened in read-write mode, so it must exist and be writable at this path.
        renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    /**
     * For a 3 page file on index 2: previous is enabled, and next is disabled because 3 is not
     * below 3.
     */
    private void updateButtons() {
        int currentIndex = currentPage.getIndex();
        int pageCount = renderer.getPageCount();
        previousButton.setEnabled(currentIndex != 0);
        nextButton.setEnabled(currentIndex + 1 < pageCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pdf_opener);
        closeButton = findViewById(R.id.btnClose);
        pageImage = findViewById(R.id.pdfImage);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);

        closeButton.setOnClickListener(view->{
            dismiss();
        });

        previousButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Move to the previous page
                        showPage(currentPage.getIndex() - 1);
                    }
                });

        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Move to the next page
                        showPage(currentPage.getIndex() + 1);
                    }
                });

        // If opening fails the renderer stays null; the showPage(0) call below then throws inside
        // its own try and only logs.
        try {
            // open a PDF file
            openPdf(activity);
        } catch (IOException exception) {
            exception.printStackTrace();
            Toast.makeText(activity, "Error! " + exception.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        // Show the first PDF page
        showPage(0);
    }

    /**
     * Releases the page and renderer when the dialog stops; the file is then no longer usable by
     * this dialog.
     */
    @Override
    protected void onStop() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }


}
