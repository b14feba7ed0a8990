/*
 * Fetches the list of feature strings for one product from a web service and shows them in a
 * RecyclerView inside a fragment. When the view is created, the product id is read from the
 * fragment arguments. If the network check passes, a background task posts the id as JSON and
 * reads the response body as text. Back on the UI thread, the task parses the "Table" array into
 * strings and hands them to an adapter. An empty array shows a not-available message instead,
 * while a null result or a parse failure shows an error dialog; the task is kept in a field so
 * tearing down the view can cancel it.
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

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FeaturesFragment2 extends Fragment {
    /**
     * Rebuilt on each successful parse and holds the "Features" value of each row, in array order.
     */
    private ArrayList<String> features;
    private ProgressBar progressBar;
    RecyclerView featuresList;
    TextView notAvailableText;
    /**
     * Set from the "productID" argument in onCreateView before the task starts, then read by the
     * task on its background thread.
     */
    private int productId;
    private View rootView;
    /**
     * Kept so onDestroyView can cancel the request; it stays null when offline and is cleared once
     * the view is destroyed.
     */
    private FetchFeaturesTask fetchFeaturesTask;

    /**
     * Builds a one-button alert whose button only dismisses it, unlike the offline dialog, which
     * also finishes the activity. onPostExecute calls it both for a null result and for any
     * exception thrown while parsing or binding.
     */
    private void showFetchErrorDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // The window wraps its content and has a transparent background, and the dialog also
        // closes on back or on a touch outside it.
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    public FeaturesFragment2() {
        // Required empty public constructor
    }

    /**
     * An inner, non-static task, so it can read productId and write the fragment's views and list
     * directly; its result is the raw response text, or null on failure.
     */
    public class FetchFeaturesTask extends AsyncTask<Void, String, String> {
        /**
         * Holds only the most recently parsed value between loop iterations.
         */
        String feature;

        @Override
        protected String doInBackground(Void... args) {
            HttpClient httpclient = new DefaultHttpClient();
            // The body is an object with a single string field, so a productId of 42 is sent as
            // {"ProductID":"42"}.
            HttpPost httppost = new HttpPost(ServiceUrls.getFeatureUrl());
            JSONObject input = new JSONObject();
            try {
                input.put("ProductID", String.valueOf(productId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String json = null;
            try {
                StringEntity se = new StringEntity(input.toString(), "UTF8");
                httppost.setEntity(se);

                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");

                HttpResponse response = httpclient.execute(httppost);
                // A null response returns null, which onPostExecute treats as a failed fetch.
                if (response == null) {
                    return null;
                }
                InputStream stream = response.getEntity().getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(stream));
                StringBuilder sb = new StringBuilder();
                String output = null;

                // A read error keeps whatever was read so far
                try {
                    while ((output = br.readLine()) != null) {
                        // Each line gets a trailing newline, so the text always ends in "\n",
                        // which the JSON parser skips as whitespace.
                        sb.append(output + "\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Returns whatever was read, even an empty string; an empty string reaches
                // onPostExecute as non-null, so JSONObject throws and the error dialog appears.
                json = sb.toString();
                return json;

            } catch (ClientProtocolException e) {
                DebugLog.logVerbose("response for check", e.getMessage());
            } catch (IOException e) {
                DebugLog.logVerbose("response for check", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and has three outcomes: rows present go to the adapter, an
            // empty "Table" shows the message, and a response with no "Table" key only hides the
            // progress bar.
            if (result != null) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray jsonArray = new JSONArray();
                    if (jsonObj.has("Table")) {
                        jsonArray = jsonObj.getJSONArray("Table");
                        // Replaced rather than appended to, so a repeated fetch never duplicates
                        // rows.
                        features = new ArrayList<String>();
                        if (jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                new Placeholder();
                                JSONObject placesObj = jsonArray.getJSONObject(j);
                                // getString throws when a row has no "Features" key, which
                                // abandons the whole list and shows the error dialog; rows parsed
                                // before it are not displayed.
                                feature = placesObj.getString("Features");

                                features.add(feature);
                            }
                            // The layout manager and adapter are attached only here, so the
                            // RecyclerView stays empty until data arrives.
                            ProductDetailsAdapter advantagesAdapter = new ProductDetailsAdapter(getActivity(), features);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            featuresList.setLayoutManager(linearLayoutManager);
                            featuresList.setItemAnimator(new DefaultItemAnimator());
                            featuresList.setAdapter(advantagesAdapter);
                        } else {
                            notAvailableText.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailableText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Reached for JSON errors and for anything thrown while binding views; the
                    // finally block hides the progress bar in both cases.
                    e.printStackTrace();
                    showFetchErrorDialog();
                } finally {
                    if (progressBar.isShown())
                        progressBar.setVisibility(View.GONE);
                }
            } else {
                // A null result covers both a transport failure and a null response.
                progressBar.setVisibility(View.GONE);
                showFetchErrorDialog();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before doInBackground runs and hidden again on every path through
            // onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_features, container, false);
        featuresList = (RecyclerView) rootView.findViewById(R.id.productdetailsList);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Reads the product id before the task is started, because doInBackground uses it; getInt
        // gives 0 when the key is absent from a non-null bundle.
        productId = getArguments().getInt("productID");
        notAvailableText = (TextView) rootView.findViewById(R.id.notAvailable);
        // The fetch starts only when connected; otherwise a dialog appears whose button also
        // finishes the host activity.
        if (NetworkUtils.isConnected(getActivity())) {
            fetchFeaturesTask = new FetchFeaturesTask();
            fetchFeaturesTask.execute();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));


            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All view setup and the fetch happen in onCreateView, not here.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        if (fetchFeaturesTask != null) {
            // After cancel, AsyncTask skips onPostExecute, so the task never touches views from
            // the destroyed layout; true allows the running request thread to be interrupted.
            fetchFeaturesTask.cancel(true);
            fetchFeaturesTask = null;
        }
        super.onDestroyView();
    }
}
