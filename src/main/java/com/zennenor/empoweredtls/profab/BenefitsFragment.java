/*
 * Shows a product's benefits as a vertical list. On view creation it reads the product id from the
 * fragment arguments and, if the device is online, starts LoadBenefitsTask, which POSTs the id as
 * JSON and returns the raw response text. The task's UI-thread callbacks toggle the progress bar,
 * parse the "Table" array into strings and bind them to the recycler view through
 * ProductDetailsAdapter, or show a not-available message or a failure dialog. When offline, a
 * dialog is shown instead, and its OK button closes the host activity. Destroying the view cancels
 * a running task so that its result is never delivered.
 */
package com.zennenor.empoweredtls.profab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.msebera.android.httpclient.HttpResponse;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.karnatak.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BenefitsFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new list on each successful parse, and that list is what the adapter
     * displays.
     */
    ArrayList<String> benefits;
    private ProgressBar progressBar;
    /**
     * Set in onCreateView before the task starts; the background thread reads it when it builds
     * the request body.
     */
    private int productId;
    /**
     * Kept so onDestroyView can cancel the task; it is null before onCreateView starts one and
     * after onDestroyView clears it.
     */
    private LoadBenefitsTask loadBenefitsTask;
    TextView notAvailableText;

    /**
     * Builds a one-button error dialog with the fail_to_get_data text. OK, back or a touch outside
     * only dismisses it, so the fragment stays on screen. It uses getResources and getActivity, so
     * the fragment must still be attached when this is called.
     */
    private void showFailDialog() {
        CustomAlertDialog alertDialog;
        final ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));

        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertDialog = new CustomAlertDialog(getActivity(), dialog);
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        final CustomAlertDialog finalAlertDialog = alertDialog;
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                finalAlertDialog.dismiss();
            }

        });
        alertDialog.show();
    }

    /**
     * Non-static inner class, so its callbacks reach the fragment's views and productId.
     * doInBackground runs off the UI thread, while onPreExecute and onPostExecute run on it. A
     * null result means the request failed or got no response.
     */
    public class LoadBenefitsTask extends AsyncTask<Void, String, String> {

        String benefit;

        @Override
        protected String doInBackground(Void... params) {
            final cz.msebera.android.httpclient.client.HttpClient client = new cz.msebera.android.httpclient.impl.client.DefaultHttpClient();
            String result = null;
            final cz.msebera.android.httpclient.client.methods.HttpPost get = new cz.msebera.android.httpclient.client.methods.HttpPost(ServiceUrls.getBenefitsUrl());
            InputStream inputStream = null;
            final JSONObject jsonObject = new JSONObject();
            try {
                // The id is sent as a string, e.g. 42 becomes {"ProductID":"42"}; a failure here
                // is only printed and the request is still sent.
                jsonObject.put("ProductID", String.valueOf(productId));
                // the encrypted value is not used; the request body below is the plain JSON
                EncryptionUtil.encrypt(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The body is the JSON text with a UTF-8 charset, and the two headers both declare
                // and ask for JSON.
                cz.msebera.android.httpclient.entity.StringEntity formBodyEntity = new cz.msebera.android.httpclient.entity.StringEntity(jsonObject.toString(), "UTF8");

                get.setEntity(formBodyEntity);
                get.setHeader("Accept", "application/json");
                get.setHeader("Content-type", "application/json");

                // Blocks this background thread until the server answers or the call throws.
                HttpResponse serverResponse = client.execute(get);
                if (serverResponse != null) {
                    inputStream = serverResponse.getEntity().getContent();

                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    final StringBuilder total = new StringBuilder();
                    String line;
                    try {
                        // Each line is re-terminated with "\n", so "a\r\nb" comes back as
                        // "a\nb\n". A read error partway through keeps the lines read so far, and
                        // they are still returned as the result.
                        while ((line = bufferedReader.readLine()) != null) {
                            total.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    result = total.toString();
                }
            } catch (cz.msebera.android.httpclient.client.ClientProtocolException e) {
                DebugLog.logVerbose("response for check", e.getMessage());
            } catch (IOException e) {
                DebugLog.logVerbose("response for check", e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String incomingDataRows) {

            // isShown also checks the ancestors, so the bar is hidden only when it is actually on
            // screen.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }

            if (incomingDataRows != null) {
                try {
                    JSONObject jsonObject = new JSONObject(incomingDataRows);
                    JSONArray jsonArray = new JSONArray();
                    // A response without a "Table" key shows nothing: no list, no message and no
                    // dialog.
                    if (jsonObject.has("Table")) {
                        jsonArray = jsonObject.getJSONArray("Table");

                        // A fresh list is used, so a repeated run never appends to old entries.
                        benefits = new ArrayList<String>();

                        // For {"Table":[{"Benefits":"A"},{"Benefits":"B"}]} the loop yields
                        // ["A","B"], and the list shows two rows.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Placeholder plObj = new Placeholder();
                                JSONObject resultObj = jsonArray.getJSONObject(i);
                                // getString throws if an entry has no "Benefits" key, which lands
                                // in the catch below.
                                benefit = resultObj.getString("Benefits");

                                benefits.add(benefit);
                            }

                            ProductDetailsAdapter adapter = new ProductDetailsAdapter(getActivity(), benefits);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                        } else {
                            // An empty "Table" array shows the not-available text instead of a
                            // list.
                            notAvailableText.setText(getResources().getString(R.string.benefits_not_available));
                            notAvailableText.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showFailDialog();
                }
            } else {
                showFailDialog();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_features, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.productdetailsList);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // This needs an arguments bundle; getInt gives 0 when "productID" is absent.
        productId = getArguments().getInt("productID");

        notAvailableText = (TextView) rootView.findViewById(R.id.notAvailable);

        // Offline, no task is created, so loadBenefitsTask stays null.
        if (NetworkUtils.isConnected(getActivity())) {
            loadBenefitsTask = new LoadBenefitsTask();
            loadBenefitsTask.execute();
        } else {
            CustomAlertDialog alertDialog;

            final ModelAlertDialog dialog = new ModelAlertDialog();
            dialog.setSuccess(false);
            dialog.setInfo(false);
            dialog.setAlertTitle(getResources().getString(R.string.noConnection));
            dialog.setAlertMsg(getResources().getString(R.string.noInternet));

            dialog.setPositiveEnabled(true);
            dialog.setNegativeEnabled(false);
            dialog.setNeutralEnabled(false);
            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            alertDialog = new CustomAlertDialog(getActivity(), dialog);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);


            final CustomAlertDialog finalAlertDialog = alertDialog;
            // Only OK finishes the host activity. Back or an outside touch just dismisses the
            // dialog, leaving an empty fragment.
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    finalAlertDialog.dismiss();
                    getActivity().finish();

                }
            });
            alertDialog.show();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // cancel(true) interrupts the worker and means onPostExecute will not run, so no callback
        // touches views that are gone.
        if (loadBenefitsTask != null) {
            loadBenefitsTask.cancel(true);
            loadBenefitsTask = null;
        }
        super.onDestroyView();
    }

}
