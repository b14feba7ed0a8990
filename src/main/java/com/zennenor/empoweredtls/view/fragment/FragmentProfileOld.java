/*
 * Shows the signed-in user's profile. onCreateView builds an authorization header from the session
 * and, when the device is online, starts two chained Retrofit calls: user details first, then
 * settings. The second call's success runs bindProfile. bindProfile fills the text views, decrypts
 * the mobile number, loads time-zone and currency names from bundled JSON assets into spinners and
 * preselects the user's values. It then calls populateProfileFields, which turns each configured
 * setting with a non-empty profile column into a cell of a two-column grid. The profile and
 * settings fields are shared state that the callbacks fill in that order, and bindProfile needs
 * both to be set.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ProfileFieldAdapter;
import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfileOld extends Fragment {

    /**
     * The view fields from here to mQRCodeIcon are assigned by FragmentProfileOld_ViewBinding when
     * ButterKnife.bind runs in onCreateView. They are package-private so that class can write them
     * directly, and they are null until then.
     */
    CircleImageView mProfileImage;
    AppCompatTextView mUserName;
    AppCompatEditText mMobileNumber;
    AppCompatTextView mEmployeeCode;
    AppCompatTextView mUserRole;

    ScrollView mLayoutAdditional;
    ScrollView mLayoutBasic;

    RelativeLayout mBasicInfoLayout;
    RelativeLayout mAdditionalInfoLayout;
    RecyclerView mRecyclerProfileField;
    ProgressBar mProgressBar;
    AppCompatTextView mNoInternet;
    AppCompatTextView mNoData;
    AppCompatSpinner mSpinnerCurrency;
    AppCompatSpinner mSpinnerTimeZone;
    AppCompatSpinner mSpinnerLanguage;
    RelativeLayout mQRCodeIcon;

    View rootView;
    APIInterface apiInterface;

    /**
     * Header value sent with both API calls, built as token type, a space, then access token; for
     * example type "Bearer" and token "abc" give "Bearer abc".
     */
    private String authorization;
    /**
     * Set by fetchProfile's success callback and read by bindProfile, populateProfileFields and
     * the QR-code click handler. The handler passes it as it stands, so it is null if tapped
     * before the response arrives or after a failed fetch.
     */
    private ModelProfile profile;
    /**
     * Set by fetchSettings; populateProfileFields walks it in order, and that order becomes the
     * grid order.
     */
    private List<ModelSettings> settings;
    /**
     * The spinner adapters keep these lists, and index i of each matches element i of timeZones or
     * currencies because names are added in JSON order.
     */
    ArrayList<String> timeZoneNames = new ArrayList<>();
    ArrayList<String> currencyNames = new ArrayList<>();
    private List<ModelTimeZone> timeZones;
    private List<ModelCurrency> currencies;

    /**
     * Handed to ProfileFieldAdapter as the grid's data; rebuilt on each populateProfileFields
     * call.
     */
    List<ModelProfileValues> profileValues = new ArrayList<>();


    /**
     * Asynchronous; Retrofit on Android delivers the callbacks on the main thread, so they may
     * touch views directly. Settings are requested only after a profile body has been stored, so
     * bindProfile never runs without one.
     */
    public void fetchProfile() {
        Call<ModelProfile> call = apiInterface.getUserDetails(authorization);
        call.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                // Retrofit returns a null body for non-2xx responses, so server errors land in the
                // no-data branch just like network failures.
                if (response.body() != null) {
                    profile = response.body();
                    fetchSettings();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Second step of the chain, called only from fetchProfile's success. On a body it stores the
     * list and binds; a null body or a failure shows the no-data message instead.
     */
    public void fetchSettings() {
        Call<List<ModelSettings>> call = apiInterface.getUserSetting(authorization, 1, 50);
        call.enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                if (response.body() != null) {
                    // Must be stored before bindProfile, because populateProfileFields iterates
                    // it; a null here would throw inside bindProfile and be logged by its outer
                    // catch.
                    settings = response.body();
                    bindProfile();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The outer try logs any exception through DebugLog; if one is thrown before the visibility
     * block, the progress bar stays visible. The inner try covers only the asset lists, so a parse
     * failure there still lets the basic section and grid appear.
     */
    private void bindProfile() {
        try {
            // String.valueOf turns a null name or role into the text "null" instead of throwing.
            mUserName.setText(String.valueOf(profile.getUserName()));
            mUserRole.setText(String.valueOf(profile.getUserRole()));

            // The profile carries the mobile number encrypted; it is shown only after
            // EncryptionUtil.decrypt.
            mMobileNumber.setText(EncryptionUtil.decrypt(String.valueOf(profile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(profile.getUserId()));

            // The language spinner has a single fixed entry, selected at index 0 below.
            ArrayList<String> languageNames = new ArrayList<>();
            languageNames.add("English");
            ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, languageNames);

            mSpinnerLanguage.setAdapter(languageAdapter);

            // Both readers return null on IOException. Gson.fromJson then yields null and the loop
            // below throws, which the inner catch absorbs, leaving the time-zone and currency
            // spinners without adapters.
            String timezonesJson = readTimeZonesJson();
            String currenciesJson = readCurrenciesJson();

            try {
                Type timezoneListType = new TypeToken<List<ModelTimeZone>>() {
                }.getType();
                timeZones = new Gson().fromJson(timezonesJson, timezoneListType);

                Type currencyListType = new TypeToken<List<ModelCurrency>>() {
                }.getType();
                currencies = new Gson().fromJson(currenciesJson, currencyListType);


                // timeZoneNames and currencyNames are fields, so they are cleared before each
                // binding on the same instance.
                timeZoneNames.clear();
                currencyNames.clear();
                for (ModelTimeZone timeZone : timeZones) {
                    timeZoneNames.add(timeZone.getName());
                }

                for (ModelCurrency currency : currencies) {
                    currencyNames.add(currency.getName());
                }

                ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, timeZoneNames);

                mSpinnerTimeZone.setAdapter(timeZoneAdapter);


                ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, currencyNames);

                mSpinnerCurrency.setAdapter(currencyAdapter);

                mSpinnerLanguage.setSelection(0);

                // Selection is by exact string match on the names list. For example, with names
                // ["A","B","C"] and profile currency "C", index 2 is selected. A null or unlisted
                // value falls back to index 0, the first asset entry.
                if (currencyNames.contains(profile.getCurrency())) {
                    mSpinnerCurrency.setSelection(currencyNames.indexOf(profile.getCurrency()));
                } else
                    mSpinnerCurrency.setSelection(0);

                if (timeZoneNames.contains(profile.getTimeZone())) {
                    mSpinnerTimeZone.setSelection(timeZoneNames.indexOf(profile.getTimeZone()));
                } else
                    mSpinnerTimeZone.setSelection(0);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached even if the asset block failed: it clears all status views and opens on the
            // basic section, with the additional section hidden until its tab is tapped.
            mProgressBar.setVisibility(View.GONE);
            mNoData.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.GONE);
            mLayoutBasic.setVisibility(View.VISIBLE);
            mLayoutAdditional.setVisibility(View.GONE);

            populateProfileFields();

        } catch (Exception exception) {
            DebugLog.logException(exception);
        }
    }

    /**
     * For each configured setting, the switch picks the profile getter named by the configured
     * column. The value is kept only if it is non-null and non-empty, and the setting's changed
     * column name is used as its label. For example, a configured "Area" setting renamed "Region"
     * with area "North" yields ("Region", "North"); an empty area yields nothing. Names outside
     * the cases are skipped, and a null name throws, which bindProfile's catch logs.
     */
    private void populateProfileFields() {
        profileValues.clear();
        for (ModelSettings setting : settings) {
            if (setting.isConfigured()) {
                // Stays null when the column is empty or unmatched, which is what the check below
                // uses to skip the setting.
                ModelProfileValues values = null;
                switch (setting.getConfiguredColumnName()) {
                    case "Business":
                        if (profile.getBusiness() != null && profile.getBusiness().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getBusiness());
                        break;
                    case "Group":
                        if (profile.getGroup() != null && profile.getGroup().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getGroup());
                        break;

                    case "Area":
                        if (profile.getArea() != null && profile.getArea().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getArea());
                        break;

                    case "Location":
                        if (profile.getLocation() != null && profile.getLocation().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getLocation());
                        break;

                    case "ConfigurationColumn1":
                        if (profile.getConfigurationColumn1() != null && profile.getConfigurationColumn1().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn1());
                        break;

                    case "ConfigurationColumn2":
                        if (profile.getConfigurationColumn2() != null && profile.getConfigurationColumn2().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn2());
                        break;

                    case "ConfigurationColumn3":
                        if (profile.getConfigurationColumn3() != null && profile.getConfigurationColumn3().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn3());
                        break;

                    case "ConfigurationColumn4":
                        if (profile.getConfigurationColumn4() != null && profile.getConfigurationColumn4().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn4());
                        break;

                    case "ConfigurationColumn5":
                        if (profile.getConfigurationColumn5() != null && profile.getConfigurationColumn5().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn5());
                        break;

                    case "ConfigurationColumn6":
                        if (profile.getConfigurationColumn6() != null && profile.getConfigurationColumn6().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn6());
                        break;

                    case "ConfigurationColumn7":
                        if (profile.getConfigurationColumn7() != null && profile.getConfigurationColumn7().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn7());
                        break;

                    case "ConfigurationColumn8":
                        if (profile.getConfigurationColumn8() != null && profile.getConfigurationColumn8().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn8());
                        break;

                    case "ConfigurationColumn9":
                        if (profile.getConfigurationColumn9() != null && profile.getConfigurationColumn9().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn9());
                        break;

                    case "ConfigurationColumn10":
                        if (profile.getConfigurationColumn10() != null && profile.getConfigurationColumn10().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn10());
                        break;

                    case "ConfigurationColumn11":
                        if (profile.getConfigurationColumn11() != null && profile.getConfigurationColumn11().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn11());
                        break;

                    case "ConfigurationColumn12":
                        if (profile.getConfigurationColumn12() != null && profile.getConfigurationColumn12().length() > 0)
                            values = new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn12());
                        break;

                }
                if (values != null) {
                    // profileValues is cleared at the start of each call.
                    profileValues.add(values);
                }
            }
        }

        // A new adapter and layout manager are set on each call, so a rebind replaces the grid
        // rather than appending to it.
        ProfileFieldAdapter profileFieldAdapter = new ProfileFieldAdapter(getActivity(), profileValues);
        mRecyclerProfileField.setAdapter(profileFieldAdapter);
        // Two columns, scrolling vertically, not reversed; cells fill left to right in settings
        // order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(gridLayoutManager);

    }

    /**
     * Reads the whole currencies.json asset in one read into a buffer sized by available(),
     * decodes it as UTF-8, and returns null on IOException; getActivity() must be non-null when
     * this is called.
     */
    public String readCurrenciesJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same steps as readCurrenciesJson, applied to timezones.json.
     */
    public String readTimeZonesJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Binds the views, builds the API client, shows the loading state, wires the two section tabs
     * and the QR icon, and starts the fetch chain only when a network connection exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_old, container,
                false);
        // Must come before any view field is touched below, since the fields are null until this
        // assigns them.
        ButterKnife.bind(this, rootView);

        // Requires AppSession.loginResponse to be set already; if it is null, this line throws and
        // the fragment has no view.
        authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);

        mLayoutAdditional.setVisibility(View.GONE);
        mLayoutBasic.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mNoInternet.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        // The two tab layouts toggle which of the basic and additional scroll views is visible;
        // each tap shows one and hides the other.
        mAdditionalInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutAdditional.setVisibility(View.VISIBLE);
                mLayoutBasic.setVisibility(View.GONE);
            }
        });

        mBasicInfoLayout.setOnClickListener(view -> {
            mLayoutAdditional.setVisibility(View.GONE);
            mLayoutBasic.setVisibility(View.VISIBLE);
        });

        if (NetworkUtils.isConnected(getActivity())) {
            fetchProfile();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog qrCodeDialog = new QRCodeDialog(getActivity(), profile);
                // The dialog fills the screen over a transparent window background, so only its
                // own layout content is visible.
                qrCodeDialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                qrCodeDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                qrCodeDialog.show();
            }
        });

        return rootView;
    }
}
