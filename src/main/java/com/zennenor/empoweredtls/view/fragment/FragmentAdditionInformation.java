/*
 * Shows a profile's extra details as read-only fields: a time-zone spinner and a currency spinner
 * filled from bundled JSON assets, and a two-column grid of labelled profile values. onCreateView
 * binds the views, takes the profile and settings from the hosting TeamUserActivity, then fills
 * and locks both spinners. It then either fetches settings from the server or, offline, shows a
 * no-connection alert. When settings arrive, buildProfileFields pairs each configured setting with
 * the matching profile value and hands the list to ProfileFieldAdapter, so the settings and
 * profileValues lists pass from the network callback to the grid.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ProfileFieldAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.karnatak.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by TeamUserActivity, since onCreateView casts the activity to read its profile
 * and settings.
 */
public class FragmentAdditionInformation extends Fragment {

    /**
     * The four view fields are set by FragmentAdditionInformation_ViewBinding during
     * ButterKnife.bind in onCreateView and are null before that.
     */
    AppCompatSpinner mSpinnerCurrency;
    ProgressBar mProgressBar;
    AppCompatSpinner mSpinnerTimeZone;
    RecyclerView mRecyclerProfileField;

    View rootView;
    private APIInterface apiInterface;
    /**
     * Authorization header value: the session's token type, a space, then the access token.
     */
    private String authToken;
    private List<ModelTimeZone> timeZones;
    private List<ModelCurrency> currencies;

    /**
     * Display names kept in the order of the parsed asset lists, so an index here is also a
     * spinner position.
     */
    ArrayList<String> timeZoneNames = new ArrayList<String>();
    ArrayList<String> currencyNames = new ArrayList<String>();
    private ModelProfile profile;
    /**
     * Starts as the activity's settings and is replaced by the server list when a response with a
     * body arrives.
     */
    List<ModelSettings> settings = new ArrayList<>();
    /**
     * Rebuilt on each buildProfileFields call, and the adapter is given this same list.
     */
    List<ModelProfileValues> profileValues = new ArrayList<>();

    /**
     * Needs profile and settings to be set; a null profile throws as soon as a configured setting
     * matches one of the cases.
     */
    private void buildProfileFields() {

        // profileValues is cleared first, so calling this again rebuilds the fields once.
        profileValues.clear();
        for (ModelSettings item : settings) {
            // Settings that are not configured are skipped outright.
            if (item.isConfigured()) {
                ModelProfileValues modelProfileValues = null;
                // A null column name makes this switch throw, and a name matching no case adds
                // nothing. Each case takes the profile value for that column and labels it with
                // the setting's changed column name, so a configured Area setting renamed Region,
                // with area North, yields the entry (Region, North).
                switch (item.getConfiguredColumnName()) {

                    case "Business":
                        // Null and empty values are left out, so the grid lists only the columns
                        // that are filled in.
                        if (profile.getBusiness() != null && profile.getBusiness().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getBusiness());
                        break;

                    case "Group":
                        if (profile.getGroup() != null && profile.getGroup().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getGroup());
                        break;

                    case "Area":
                        if (profile.getArea() != null && profile.getArea().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getArea());
                        break;

                    case "Location":
                        if (profile.getLocation() != null && profile.getLocation().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getLocation());
                        break;

                    case "ConfigurationColumn1":
                        if (profile.getConfigurationColumn1() != null && profile.getConfigurationColumn1().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn1());
                        break;

                    case "ConfigurationColumn2":
                        if (profile.getConfigurationColumn2() != null && profile.getConfigurationColumn2().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn2());
                        break;

                    case "ConfigurationColumn3":
                        if (profile.getConfigurationColumn3() != null && profile.getConfigurationColumn3().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn3());
                        break;

                    case "ConfigurationColumn4":
                        if (profile.getConfigurationColumn4() != null && profile.getConfigurationColumn4().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn4());
                        break;

                    case "ConfigurationColumn5":
                        if (profile.getConfigurationColumn5() != null && profile.getConfigurationColumn5().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn5());
                        break;

                    case "ConfigurationColumn6":
                        if (profile.getConfigurationColumn6() != null && profile.getConfigurationColumn6().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn6());
                        break;

                    case "ConfigurationColumn7":
                        if (profile.getConfigurationColumn7() != null && profile.getConfigurationColumn7().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn7());
                        break;

                    case "ConfigurationColumn8":
                        if (profile.getConfigurationColumn8() != null && profile.getConfigurationColumn8().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn8());
                        break;

                    case "ConfigurationColumn9":
                        if (profile.getConfigurationColumn9() != null && profile.getConfigurationColumn9().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn9());
                        break;

                    case "ConfigurationColumn10":
                        if (profile.getConfigurationColumn10() != null && profile.getConfigurationColumn10().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn10());
                        break;

                    case "ConfigurationColumn11":
                        if (profile.getConfigurationColumn11() != null && profile.getConfigurationColumn11().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn11());
                        break;

                    case "ConfigurationColumn12":
                        if (profile.getConfigurationColumn12() != null && profile.getConfigurationColumn12().length() > 0)
                            modelProfileValues = new ModelProfileValues(item.getChangedColumnName(), profile.getConfigurationColumn12());
                        break;
                }

                if (modelProfileValues != null)
                    profileValues.add(modelProfileValues);

            }
        }
        // The progress bar is hidden once the fields are built. If loading returns a null body, it
        // stays visible.
        mProgressBar.setVisibility(View.GONE);
        // A fresh adapter is set on every build instead of updating the old one.
        ProfileFieldAdapter adapter = new ProfileFieldAdapter(getActivity(), profileValues);
        mRecyclerProfileField.setAdapter(adapter);
        // Two columns laid out vertically: five entries fill three rows, and the last row holds
        // one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(layoutManager);
    }

    /**
     * Fetches settings asynchronously with the fixed arguments 1 and 50. Retrofit delivers the
     * callbacks on the Android main thread, so they may touch views.
     */
    public void loadSettings() {

        Call<List<ModelSettings>> profileValuesCall = apiInterface.getUserSetting(authToken, 1, 50);
        profileValuesCall.enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                // A null body leaves the earlier settings in place and builds nothing. onFailure
                // hides the progress bar and shows a load-failed toast.
                if (response.body() != null) {
                    // The server list replaces the activity's settings before the grid is built
                    // from it.
                    settings = response.body();
                    // Any exception while building, such as from a null profile, is printed, and
                    // the progress bar stays visible because the hide step is never reached.
                    try {
                        buildProfileFields();
                    } catch (Exception ex) {
                    ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                // The call may finish after the fragment has left its activity; getActivity is
                // then null and no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_additional_info, container, false);
        ButterKnife.bind(FragmentAdditionInformation.this, rootView);

        // A new API instance is made on each view creation, from the main Gson Retrofit client.
        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Throws if the session holds no login response.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        // The cast throws if the host is not a TeamUserActivity. Profile and settings hold the
        // same objects as the activity's fields.
        profile = ((TeamUserActivity) getActivity()).profile;
        settings = ((TeamUserActivity) getActivity()).settings;


        //JSON parsing of Timezones
        String jsonTimeZoneString = readTimeZonesJson();
        //JSON parsing of Currencies

        String jsonCurrencyString = readCurrenciesJson();

        // The spinners only display values. They are disabled before filling and again after the
        // try block, so they stay disabled whichever step fails.
        mSpinnerCurrency.setEnabled(false);
        mSpinnerTimeZone.setEnabled(false);
        try
        {
            Type listType = new TypeToken<List<ModelTimeZone>>() {}.getType();
            // A null asset string makes Gson return null, and the loop below then throws. The
            // catch leaves both spinners without adapters.
            timeZones = new Gson().fromJson(jsonTimeZoneString, listType);

            Type listTypeCurrency = new TypeToken<List<ModelCurrency>>() {}.getType();
            currencies = new Gson().fromJson(jsonCurrencyString, listTypeCurrency);

            // Names are appended to fields that live as long as the fragment object, so entries
            // added on an earlier view creation remain.
            for (ModelTimeZone obj : timeZones) {
                timeZoneNames.add(obj.getName());
            }
            for (ModelCurrency obj : currencies) {
                currencyNames.add(obj.getName());
            }

            ArrayAdapter<String> catAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, timeZoneNames);
            mSpinnerTimeZone.setAdapter(catAdapter);

            ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, currencyNames);
            mSpinnerCurrency.setAdapter(currencyAdapter);
            // Selects the profile's currency by its position among the names, for example index 1
            // when it is the second entry. An unknown currency falls back to the first entry.
            if (currencyNames.contains(profile.getCurrency())) {
                mSpinnerCurrency.setSelection(currencyNames.indexOf(profile.getCurrency()));
            } else {
                mSpinnerCurrency.setSelection(0);
            }


            // Same lookup by name for the profile's time zone.
            if (timeZoneNames.contains(profile.getTimeZone())) {
                mSpinnerTimeZone.setSelection(timeZoneNames.indexOf(profile.getTimeZone()));
            } else {
                mSpinnerTimeZone.setSelection(0);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        mSpinnerTimeZone.setEnabled(false);
        mSpinnerCurrency.setEnabled(false);

        // Settings are fetched only when online. Offline, the grid is not built and an alert is
        // shown instead.
        if(NetworkUtils.isConnected(getActivity())) {
            loadSettings();
        } else {
            // Sets up an alert with only an OK button, marked as neither success nor info.
            final ModelAlertDialog data = new ModelAlertDialog();
            data.setSuccess(false);
            data.setInfo(false);
            data.setAlertTitle(getResources().getString(R.string.noConnection));
            data.setAlertMsg(getResources().getString(R.string.noInternet));
            data.setPositiveEnabled(true);
            data.setNegativeEnabled(false);
            data.setNeutralEnabled(false);
            data.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), data);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The alert can't be dismissed with the back button or an outside tap, only with its
            // OK button.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        }

        return rootView;
    }

    /**
     * Reads the whole currencies asset as UTF-8 text, or returns null if it can't be opened or
     * read. The buffer is sized from available() and filled by a single read call.
     */
    public String readCurrenciesJson() {

        String json;
        try
        {
            // Requires the fragment to be attached, because getActivity supplies the asset
            // manager.
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Reads the timezones asset the same way as readCurrenciesJson, returning null on failure.
     */
    public String readTimeZonesJson()
    {
        String json;
        try
        {
            InputStream is = getActivity().getAssets().open("timezones.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
