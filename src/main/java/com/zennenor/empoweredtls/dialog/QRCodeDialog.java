/*
 * Shows a QR code describing the given profile. onCreate starts QrCodeTask, which builds a JSON
 * object of id, user id, name and email off the main thread and draws it into a black-and-white
 * bitmap. The bitmap travels through the qrBitmap field: doInBackground sets it, and onPostExecute
 * reads it, hides the progress bar and reveals the image. If encoding fails, qrBitmap stays null
 * and the image view is shown empty.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.karnatak.R;

import org.json.JSONObject;

public class QRCodeDialog extends Dialog {

    private Context context;
    ProgressBar QRProgress;
    LinearLayout btnClose;
    AppCompatImageView qrCodeImage;
    private ModelProfile profile;
    Bitmap qrBitmap;

    public QRCodeDialog(Context context, ModelProfile profile) {
        super(context);
        this.context = context;
        this.profile = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog);
        ButterKnife.bind(this);
        new QrCodeTask().execute();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public class QrCodeTask extends AsyncTask<Void, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                JSONObject qrCodeJSON = new JSONObject();
                qrCodeJSON.put("Id", profile.getId());
                qrCodeJSON.put("UserId", profile.getUserId());
                qrCodeJSON.put("UserName", profile.getUserName());
                qrCodeJSON.put("UserEmail", profile.getEmailId());
                try {
                    MultiFormatWriter writer = new MultiFormatWriter();
                    BarcodeFormat codeFormat = BarcodeFormat.DATA_MATRIX;
                    // ZXing is asked for a 400 by 400 QR matrix with no encoding hints; the JSON
                    // text is what gets encoded.
                    BitMatrix bitMatrix = writer.encode(qrCodeJSON.toString(), BarcodeFormat.QR_CODE, 400, 400, null);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        // Pixels are stored row by row, so (x, y) lands at y * width + x; with
                        // width 400, point (3, 2) is index 803.
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            pixels[offset + x] = bitMatrix.get(x, y) ? context.getResources().getColor(android.R.color.black) : context.getResources().getColor(android.R.color.white);
                        }
                    }

                    qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    // The stride of 400 assumes the matrix is 400 pixels wide, as requested above.
                    qrBitmap.setPixels(pixels, 0, 400, 0, 0, width, height);


                } catch (WriterException writerException) {
                    writerException.printStackTrace();
                }
            } catch (Exception ex) {

            }
            // The returned string is unused; the result reaches the UI only through qrBitmap.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground, so the views can be changed here.
            QRProgress.setVisibility(View.GONE);
            qrCodeImage.setImageBitmap(qrBitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        }
    }
}
