/*
 * Shows a product's features as a vertical list. The fragment reads the product id from its
 * arguments in onCreateView and, when online, runs LoadFeaturesTask, which POSTs the id as JSON
 * and hands the raw response back to the UI thread. The response's "Table" array is turned into
 * strings from each entry's "Advantages" field and shown through ProductDetailsAdapter. An empty
 * array shows a not-available message, and a failed request or parse shows a dismissible error
 * dialog. Offline, a dialog whose OK button finishes the activity appears instead, and
 * onDestroyView cancels any running task.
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
import com.zennenor.karnatak.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturesFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Rebuilt from each parsed response and passed to the adapter.
     */
    ArrayList<String> advantages;
    private View rootView;
    private ProgressBar progressBar;
    /**
     * Read from the arguments before the task starts, and used on the background thread to build
     * the body.
     */
    private int productId;
    /**
     * Held only so onDestroyView can cancel it; null until started and after the view is
     * destroyed.
     */
    private LoadFeaturesTask loadFeaturesTask;
    TextView notAvailableText;

    /**
     * The error dialog shown when the request returns nothing or its JSON cannot be read.
     * Dismissing it in any way leaves the fragment in place. It needs an attached fragment for
     * resources and the activity.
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
     * Inner class sharing the fragment's views and productId. A null return from doInBackground is
     * the signal that no response text was obtained.
     */
    public class LoadFeaturesTask extends AsyncTask<Void, String, String> {

        String advantage;

        @Override
        protected String doInBackground(Void... params) {
            final cz.msebera.android.httpclient.client.HttpClient client = new cz.msebera.android.httpclient.impl.client.DefaultHttpClient();
            String result = null;
            final cz.msebera.android.httpclient.client.methods.HttpPost get = new cz.msebera.android.httpclient.client.methods.HttpPost(ServiceUrls.getAdvantagesUrl());
            InputStream inputStream = null;
            final JSONObject jsonObject = new JSONObject();
            try {
                // The id goes out as a string value, e.g. 7 becomes {"ProductID":"7"}.
                jsonObject.put("ProductID", String.valueOf(productId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The JSON text is sent as the POST body with a UTF-8 charset.
                cz.msebera.android.httpclient.entity.StringEntity formBodyEntity = new cz.msebera.android.httpclient.entity.StringEntity(jsonObject.toString(), "UTF8");

                get.setEntity(formBodyEntity);
                get.setHeader("Accept", "application/json");
                get.setHeader("Content-type", "application/json");

                // Runs synchronously on the worker thread.
                final HttpResponse serverResponse = client.execute(get);
                if (serverResponse != null) {
                    inputStream = serverResponse.getEntity().getContent();

                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    final StringBuilder total = new StringBuilder();
                    String line;
                    try {
                        // Lines are rejoined with "\n" after each, including the last. A read
                        // error keeps the text gathered so far, and that partial text is still
                        // returned.
                        while ((line = bufferedReader.readLine()) != null) {
                            total.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Closing happens in finally, so the stream is released even after a
                            // read error.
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
            // Shown before the background work begins.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String incomingDataRows) {

            // Hidden only if it and its ancestors are visible.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }

            if (incomingDataRows != null) {
                try {
                    JSONObject jsonObject = new JSONObject(incomingDataRows);
                    JSONArray jsonArray = new JSONArray();
                    // Without a "Table" key the method does nothing visible.
                    if (jsonObject.has("Table")) {
                        jsonArray = jsonObject.getJSONArray("Table");

                        // A new list on every run, so earlier entries never carry over.
                        advantages = new ArrayList<String>();

                        if (jsonArray.length() > 0) {
                            // For {"Table":[{"Advantages":"Fast"}]} the list becomes ["Fast"], one
                            // row.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject resultObj = jsonArray.getJSONObject(i);
                                // A missing "Advantages" key throws and falls into the catch,
                                // which shows the failure dialog.
                                advantage = resultObj.getString("Advantages");

                                advantages.add(advantage);
                            }
                            // The layout manager and animator are set together with the adapter
                            // each time data arrives.
                            ProductDetailsAdapter adapter = new ProductDetailsAdapter(getActivity(), advantages);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Only an empty "Table" array leads to the not-available text.
                            notAvailableText.setText(getActivity().getResources().getString(R.string.features_not_available));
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

        rootView = inflater.inflate(R.layout.fragment_features, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.productdetailsList);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        notAvailableText = (TextView) rootView.findViewById(R.id.notAvailable);
        // getInt needs the arguments bundle and returns 0 if "productID" is missing.
        productId = getArguments().getInt("productID");

        // The task is created only when online; otherwise loadFeaturesTask stays null.
        if (NetworkUtils.isConnected(getActivity())) {
            loadFeaturesTask = new LoadFeaturesTask();
            loadFeaturesTask.execute();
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
            // OK also finishes the host activity; back or an outside touch only closes the dialog.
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
        // Cancelling with interrupt prevents onPostExecute from running after the views are torn
        // down.
        if (loadFeaturesTask != null) {
            loadFeaturesTask.cancel(true);
            loadFeaturesTask = null;
        }
        super.onDestroyView();
    }

}
