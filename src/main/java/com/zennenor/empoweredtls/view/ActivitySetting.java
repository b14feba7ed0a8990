/*
 * Settings screen that lets the user pick the app language and the network used for downloads, and
 * wipe downloaded course data, the cache or both. Each choice goes through a confirm dialog built
 * the same way, and only its positive button writes a preference or deletes files. Language and
 * data choice live in the "myPreference" store under APP_LANGUAGE and DATA_SELECTION, and the
 * check marks and radio buttons are redrawn from those values. A confirmed language change pushes
 * a new locale into the resources, broadcasts "LanguageChange", clears stored logins and logs out,
 * which ends the whole task and reopens the login screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.employee.db.EmployeeLoginDb;
import com.zennenor.empoweredtls.adapter.LanguagesAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for every language row, data radio, data label and action button itself through
 * onClick, while the toolbar arrow and the language list use their own listeners.
 */
public class ActivitySetting extends ActivityBase implements View.OnClickListener {

    /**
     * Rebuilt on each applyConfiguration call from the languageArray resource, and refreshed after
     * a confirmed language change so its rows match the new choice.
     */
    LanguagesAdapter languageAdapter;
    /**
     * Given the horizontal layout manager, the adapter and a divider decoration in
     * applyConfiguration.
     */
    RecyclerView mRecyclerLanguage;
    /**
     * List of languages built by AppUtils from the languageArray string resource and handed to the
     * adapter.
     */
    List<ModelLanguage> languages;
    /**
     * One check icon per language row; updateLanguageChecks shows exactly one of these five and
     * hides the rest.
     */
    @BindView(R.id.englishCheck)
    AppCompatImageView englishCheck;
    @BindView(R.id.hindiCheck)
    AppCompatImageView hindiCheck;
    @BindView(R.id.marathiCheck)
    AppCompatImageView marathiCheck;
    @BindView(R.id.arabicCheck)
    AppCompatImageView arabicCheck;
    @BindView(R.id.japaneseCheck)
    AppCompatImageView japaneseCheck;
    @BindView(R.id.wifiText)
    AppCompatTextView wifiText;
    /**
     * The three data radios are set by hand in updateDataSelectionRadios, so only one of them
     * stays checked.
     */
    @BindView(R.id.radioWiFi)
    AppCompatRadioButton wifiRadio;
    @BindView(R.id.mobileDataText)
    AppCompatTextView mobileDataText;
    @BindView(R.id.MobileRadio)
    AppCompatRadioButton mobileRadio;
    @BindView(R.id.BothText)
    AppCompatTextView bothText;
    @BindView(R.id.radioBoth)
    AppCompatRadioButton bothRadio;
    /**
     * Tapping a language row does not switch at once; onClick sends its code to
     * confirmLanguageChange.
     */
    @BindView(R.id.englishLayout)
    RelativeLayout englishLayout;
    @BindView(R.id.hindiLayout)
    RelativeLayout hindiLayout;
    @BindView(R.id.marathiLayout)
    RelativeLayout marathiLayout;
    @BindView(R.id.arabicLayout)
    RelativeLayout arabicLayout;
    @BindView(R.id.japaneseLayout)
    RelativeLayout japaneseLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These three buttons open the delete courses, clear cache and restore factory dialogs.
     */
    @BindView(R.id.clearAllCourses)
    AppCompatButton clearAllCourses;
    @BindView(R.id.clearCache)
    AppCompatButton clearCache;
    @BindView(R.id.restoreFactory)
    AppCompatButton restoreFactory;


    /**
     * Language read from APP_LANGUAGE on first setup, defaulting to "en-US", and set again after a
     * confirmed change.
     */
    public String appLanguage;

    /**
     * Last DATA_SELECTION value loaded from preferences; one of "wifi", "mobile" or "both", with
     * "both" as the default.
     */
    private String dataSelection;
    /**
     * Private preference store, opened again on each applyConfiguration call; editor below is
     * taken from it.
     */
    private SharedPreferences preferences2;

    /**
     * Retrofit service used only by logout to call the log out endpoint.
     */
    APIInterface apiInterface;
    /**
     * Header value made from the session token type, a space and the access token; for type "T"
     * and token "x" it is "T x".
     */
    private String authorization;
    /**
     * Shared by the language and data dialogs; both write with commit, which stores the value
     * synchronously before the dialog closes.
     */
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before applyConfiguration, which reads and wires the bound views.
        ButterKnife.bind(this);

        try {
            // Fails when there is no login session. The exception is logged, and logout() then
            // sends no token.
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        // Null tells applyConfiguration to take the language from saved preferences rather than
        // from a new Configuration.
        applyConfiguration(null);
    }

    /**
     * Deletes a file tree depth first and returns only whether the top entry itself was removed;
     * results for children are ignored. For a plain file listFiles gives null, so it returns true
     * at once and leaves the file in place, which is why callers delete plain files themselves.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null) {
                return true;
            }
            // Children must go before their folder, because File.delete fails on a directory that
            // still has entries.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursive(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // Also reached when the path does not exist, in which case delete returns false.
        return fileOrDirectory.delete();
    }

    /**
     * Removes the app cache folder and everything under it; any exception, such as a
     * SecurityException, is swallowed and the caller gets no result.
     */
    public static void clearCacheDir(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pushes the new configuration, including its locale, into the base context resources so
        // later getString calls return text in the chosen language.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        applyConfiguration(newConfig);
    }

    /**
     * Sets up the toolbar, the check marks, the radios, the click listeners and the language list,
     * and runs once from onCreate and again on each configuration change. With a Configuration it
     * takes the language from that locale; with null it reads the saved preference.
     */
    private void applyConfiguration(Configuration newConfig) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the static
        // cacheEnabled flag is on.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the calls are wrapped and any failure is only
        // logged.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow acts like the system back button.
                onBackPressed();
            }
        });
        // Mode 0 is MODE_PRIVATE, so only this app can read the store.
        preferences2 = getSharedPreferences("myPreference", 0);
        this.editor = preferences2.edit();
        if (newConfig != null) {
            // Locale lowercases its language, so new Locale("en-US") prints "en-us" and matches
            // here only because the compare ignores case. A locale matching none of these codes
            // leaves the check marks as they were.
            if (!newConfig.locale.toString().equalsIgnoreCase("en-US")) {
                if (!newConfig.locale.toString().equalsIgnoreCase("hi")) {
                    if (!newConfig.locale.toString().equalsIgnoreCase("mr")) {
                        if (!newConfig.locale.toString().equalsIgnoreCase("ar")) {
                            if (!newConfig.locale.toString().equalsIgnoreCase("ja")) {
                                // "kn" gets no index in updateLanguageChecks, so it ends in the
                                // default branch and the English check is shown.
                                if (newConfig.locale.toString().equalsIgnoreCase("kn")) {
                                    updateLanguageChecks("kn");
                                }
                            } else {
                                updateLanguageChecks("ja");
                            }
                        } else {
                            updateLanguageChecks("ar");
                        }
                    } else {
                        updateLanguageChecks("mr");
                    }
                } else {
                    updateLanguageChecks("hi");
                }
            } else {
                updateLanguageChecks("en-US");
            }
        } else {
            // Only this branch updates appLanguage; the locale branches leave that to the caller.
            appLanguage = preferences2.getString("APP_LANGUAGE", "en-US");
            updateLanguageChecks(appLanguage);
        }
        // Read back every time, so the radios always reflect the stored choice and not the last
        // tap.
        dataSelection = preferences2.getString("DATA_SELECTION", "both");
        updateDataSelectionRadios(dataSelection);

        englishLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
        marathiLayout.setOnClickListener(this);
        arabicLayout.setOnClickListener(this);
        japaneseLayout.setOnClickListener(this);

        wifiRadio.setOnClickListener(this);
        mobileRadio.setOnClickListener(this);
        bothRadio.setOnClickListener(this);

        wifiText.setOnClickListener(this);
        mobileDataText.setOnClickListener(this);
        bothText.setOnClickListener(this);

        clearAllCourses.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        restoreFactory.setOnClickListener(this);

        // Each run builds a new list and adapter, so the rows use strings from the current locale.
        languages = AppUtils.buildLanguageList(getResources().getStringArray(R.array.languageArray));
        LinearLayoutManager manger = new LinearLayoutManager(ActivitySetting.this, RecyclerView.HORIZONTAL, false);
        languageAdapter = new LanguagesAdapter(ActivitySetting.this, languages);
        // Orientation 0 is the horizontal value, matching the horizontal layout manager above.
        DividerItemDecoration mDividerItemDecor = new DividerItemDecoration(this, 0);
        mDividerItemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));

        mRecyclerLanguage.setLayoutManager(manger);
        mRecyclerLanguage.setAdapter(languageAdapter);
        mRecyclerLanguage.addItemDecoration(mDividerItemDecor);

        // Choosing from the list goes through the same confirmation as tapping a language row.
        languageAdapter.setOnLanguageSelectedListener(new LanguagesAdapter.OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected(ModelLanguage language, int position) {
                confirmLanguageChange(language.getLanguageCode());
            }
        });
    }


    /**
     * Asks before switching to the given language code. On OK it saves the code, applies a locale
     * built from it, broadcasts the change, refreshes the list and logs out. Cancel, back and an
     * outside tap only close the dialog, and Cancel also reloads the data radios from preferences.
     */
    private void confirmLanguageChange(final String language) {
        ModelAlertDialog model = new ModelAlertDialog();

        model.setSuccess(true);
        model.setInfo(true);

        model.setAlertTitle(getResources().getString(R.string.appSetting));
        model.setAlertMsg(getResources().getString(R.string.do_you_want_change_language));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));
        model.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivitySetting.this, model);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                editor.putString("APP_LANGUAGE", language);
                // Commit writes synchronously, so the new language is stored before logout
                // finishes every activity in the task.
                editor.commit();

                Configuration config = new Configuration();
                // The Configuration holds only this locale, which is what the locale checks in
                // applyConfiguration read.
                config.locale = new Locale(language);

                // Called directly rather than by the system, so the resources and check marks
                // update at once.
                onConfigurationChanged(config);

                // Other components that register for the "LanguageChange" action hear about the
                // switch through this broadcast.
                Intent intent = new Intent("LanguageChange");
                sendBroadcast(intent);
                appLanguage = language;
                languageAdapter.refresh();
                alertDialog.dismiss();

                // Comes last because it calls finishAffinity and replaces the screen with the
                // login activity.
                logout();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                // Reloaded from preferences because a tapped radio may already have changed its
                // checked state before the dialog was shown.
                dataSelection = preferences2.getString("DATA_SELECTION", "both");
                updateDataSelectionRadios(dataSelection);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Same dialog pattern as confirmLanguageChange, but OK only saves DATA_SELECTION and redraws
     * the radios; no logout follows.
     */
    private void confirmDataSelectionChange(final String selection) {
        ModelAlertDialog model = new ModelAlertDialog();

        model.setSuccess(true);
        model.setInfo(true);

        model.setAlertTitle(getResources().getString(R.string.appSetting));
        model.setAlertMsg(getResources().getString(R.string.do_you_want_change_download_pref));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));
        model.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivitySetting.this, model);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                editor.putString("DATA_SELECTION", selection);
                editor.commit();
                // Redraws from the argument, which was just committed, so the radios and the
                // stored value agree.
                updateDataSelectionRadios(selection);
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                // Undoes the check that the tap gave the radio, by redrawing from the stored
                // value.
                dataSelection = preferences2.getString("DATA_SELECTION", "both");
                updateDataSelectionRadios(dataSelection);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Maps a language code to an index and shows only that language's check icon.
     */
    private void updateLanguageChecks(String language) {
        byte languageIndex = -1;
        // Each case matches the string's hash, and the equals call confirms the value, so a
        // different string with the same hash keeps index -1.
        switch (language.hashCode()) {
            case 96598594:
                if (language.equals("en-US")) {
                    languageIndex = 0;
                }
                break;
            case 3121:
                if (language.equals("ar")) {
                    languageIndex = 3;
                }
                break;
            case 3329:
                if (language.equals("hi")) {
                    languageIndex = 1;
                }
                break;
            case 3493:
                if (language.equals("mr")) {
                    languageIndex = 2;
                }
                break;
            case 3383:
                if (language.equals("ja")) {
                    languageIndex = 4;
                }
        }

        // Index -1, for an unknown code, falls to the default branch, which looks the same as
        // English.
        switch (languageIndex) {
            case 0:
                this.englishCheck.setVisibility(View.VISIBLE);
                this.hindiCheck.setVisibility(View.GONE);
                this.arabicCheck.setVisibility(View.GONE);
                this.japaneseCheck.setVisibility(View.GONE);
                this.marathiCheck.setVisibility(View.GONE);
                break;
            case 1:
                this.hindiCheck.setVisibility(View.VISIBLE);
                this.englishCheck.setVisibility(View.GONE);
                this.arabicCheck.setVisibility(View.GONE);
                this.japaneseCheck.setVisibility(View.GONE);
                this.marathiCheck.setVisibility(View.GONE);
                break;
            case 2:
                this.marathiCheck.setVisibility(View.VISIBLE);
                this.arabicCheck.setVisibility(View.GONE);
                this.hindiCheck.setVisibility(View.GONE);
                this.englishCheck.setVisibility(View.GONE);
                this.japaneseCheck.setVisibility(View.GONE);
                break;
            case 3:
                this.arabicCheck.setVisibility(View.VISIBLE);
                this.hindiCheck.setVisibility(View.GONE);
                this.englishCheck.setVisibility(View.GONE);
                this.japaneseCheck.setVisibility(View.GONE);
                this.marathiCheck.setVisibility(View.GONE);
                break;
            case 4:
                this.japaneseCheck.setVisibility(View.VISIBLE);
                this.hindiCheck.setVisibility(View.GONE);
                this.englishCheck.setVisibility(View.GONE);
                this.arabicCheck.setVisibility(View.GONE);
                this.marathiCheck.setVisibility(View.GONE);
                break;
            default:
                this.englishCheck.setVisibility(View.VISIBLE);
                this.hindiCheck.setVisibility(View.GONE);
                this.arabicCheck.setVisibility(View.GONE);
                this.japaneseCheck.setVisibility(View.GONE);
                this.marathiCheck.setVisibility(View.GONE);
        }

    }

    /**
     * Maps "wifi", "mobile" or "both" to one checked radio; any other value checks "both", the
     * same as the preference default.
     */
    private void updateDataSelectionRadios(String selection) {
        byte selectionIndex = -1;
        // Hash match narrows the choice and equals confirms it, as in updateLanguageChecks.
        switch (selection.hashCode()) {
            case -1068855134:
                if (selection.equals("mobile")) {
                    selectionIndex = 1;
                }
                break;
            case 3029889:
                if (selection.equals("both")) {
                    selectionIndex = 2;
                }
                break;
            case 3649301:
                if (selection.equals("wifi")) {
                    selectionIndex = 0;
                }
        }

        // Each branch sets all three radios, because they are checked by hand here and not through
        // a shared RadioGroup.
        switch (selectionIndex) {
            case 0:
                this.wifiRadio.setChecked(true);
                this.mobileRadio.setChecked(false);
                this.bothRadio.setChecked(false);
                break;
            case 1:
                this.wifiRadio.setChecked(false);
                this.mobileRadio.setChecked(true);
                this.bothRadio.setChecked(false);
                break;
            case 2:
                this.wifiRadio.setChecked(false);
                this.mobileRadio.setChecked(false);
                this.bothRadio.setChecked(true);
                break;
            default:
                this.wifiRadio.setChecked(false);
                this.mobileRadio.setChecked(false);
                this.bothRadio.setChecked(true);
        }
    }

    /**
     * Clears the "files" folder inside the app files directory, creating it first so listFiles
     * gets a directory. Only subfolders are deleted, each with all it holds; plain files directly
     * in that folder are left.
     */
    private void clearFilesDir() {
        ContextWrapper cw = new ContextWrapper(this);
        File mainDir = new File(cw.getFilesDir(), "files");
        if (!mainDir.exists()) {
            mainDir.mkdirs();
        }
        File[] files = mainDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile()) {
                deleteRecursive(files[i]);
            }
        }
    }

    /**
     * Removes entries directly inside CourseContent and Document, folders with all they hold. A
     * failure is only logged. Both folders are created when missing so that listing them finds a
     * directory.
     */
    private void clearCourseContent() {
        // Files directory of the activity itself; wrapping it in a ContextWrapper returns the same
        // path.
        ContextWrapper cw = new ContextWrapper(this);
        File courseW = new File(cw.getFilesDir(), "CourseContent");
        if (!courseW.exists()) {
            courseW.mkdirs();
        }
        File[] files = courseW.listFiles();
        // The exists check skips entries removed between listing and deletion.
        for (File file : files) {
            if (file.exists()) {
                boolean delete = file.isDirectory() ? deleteRecursive(file) : file.delete();
                DebugLog.logVerbose("delete", (delete) ? "Yes" : "no");
            }
        }
        File documentF = new File(cw.getFilesDir(), "Document");
        if (!documentF.exists()) {
            documentF.mkdirs();
        }

        File[] documentFiles = documentF.listFiles();
        for (File file : documentFiles) {
            if (file.exists()) {
                boolean delete = file.isDirectory() ? deleteRecursive(file) : file.delete();
                DebugLog.logVerbose("delete", (delete) ? "Yes" : "no");

            }
        }

    }

    /**
     * Deletes entries directly inside CourseContent whose path ends in a zip extension, in any
     * case. Entries in subfolders are not touched.
     */
    private void deleteZipFiles() {
        ContextWrapper cw = new ContextWrapper(this);
        File courseW = new File(cw.getFilesDir(), "CourseContent");
        if (!courseW.exists()) {
            courseW.mkdirs();
        }
        File[] files = courseW.listFiles();
        for (int i = 0; i < files.length; i++) {
            String path = files[i].getPath();

            // Extension is the text after the last dot in the whole path;
            // "/x/CourseContent/a.b.zip" splits into "/x/CourseContent/a", "b" and "zip", so it is
            // removed.
            String[] separated = path.split("\\.");
            String extensionOptimal = separated[separated.length - 1];

            if (extensionOptimal.equalsIgnoreCase("zip")) {
                boolean delete = files[i].delete();
                DebugLog.logVerbose("delete", (delete) ? "Yes" : "no");
            }
        }
    }

    /**
     * Yes deletes zip files, then subfolders of the files folder, then everything in CourseContent
     * and Document; the cache is kept. No, back and an outside tap just close the dialog.
     */
    private void confirmDeleteAllCourses() {
        ModelAlertDialog model = new ModelAlertDialog();

        model.setSuccess(true);
        model.setInfo(true);

        model.setAlertTitle(getResources().getString(R.string.appSetting));
        model.setAlertMsg(getResources().getString(R.string.delete_all_courses));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.yes));
        model.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivitySetting.this, model);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // Each step logs or ignores its own results, so a failed delete does not stop the
                // later steps.
                deleteZipFiles();
                clearFilesDir();
                clearCourseContent();

                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Yes removes the whole app cache folder through clearCacheDir, and nothing else is changed.
     */
    private void confirmClearCache() {
        ModelAlertDialog model = new ModelAlertDialog();

        model.setSuccess(true);
        model.setInfo(true);

        model.setAlertTitle(getResources().getString(R.string.appSetting));
        model.setAlertMsg(getResources().getString(R.string.delete_app_cache));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.yes));
        model.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivitySetting.this, model);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                clearCacheDir(ActivitySetting.this);
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Ends the session: closes all activities in this task, clears stored logins, then calls the
     * log out endpoint. Either callback opens the login screen as the root of a new task.
     */
    private void logout() {

        // Placed first so the user can no longer use the settings screen while the request is
        // pending; the callbacks below still run.
        finishAffinity();

        EmployeeLoginDb employeeLoginDb = new EmployeeLoginDb(ActivitySetting.this);
        // Local logins are cleared before the server call, so they are gone whatever the response.
        employeeLoginDb.clearLogins();

        // Carries the authorization header built in onCreate.
        Call<Void> loginApiResponseObservable = apiInterface.logOut(authorization);
        loginApiResponseObservable.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                try {
                    // Cleared for any HTTP status; onFailure below leaves it set.
                    AppSession.loginResponse = null;
                    switch (response.code()) {
                        case 200: {
                            Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // NEW_TASK with CLEAR_TASK makes the login screen the only activity in
                            // a fresh task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivitySetting.this.startActivity(intent);
                            ActivitySetting.this.finish();
                        }
                        break;
                        default: {
                            Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                            // A non 200 status also leads to the login screen, and the user is not
                            // told the server call failed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivitySetting.this.startActivity(intent);
                        }
                        break;
                    }

                } catch (Exception ignore) {
                    DebugLog.logException(ignore);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure, such as no connection, still ends at the login screen.
                Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivitySetting.this.startActivity(intent);
                ActivitySetting.this.finish();
            }
        });
    }

    /**
     * Yes does everything confirmDeleteAllCourses does and also clears the cache folder;
     * preferences and stored logins are kept.
     */
    private void confirmRestoreFactory() {

        ModelAlertDialog model = new ModelAlertDialog();

        model.setSuccess(true);
        model.setInfo(true);

        model.setAlertTitle(getResources().getString(R.string.appSetting));
        model.setAlertMsg(getResources().getString(R.string.restoreFactoryMsg));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.yes));
        model.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivitySetting.this, model);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                deleteZipFiles();
                clearFilesDir();
                // Cache clearing comes before course content here, and the order matters to
                // neither, since they touch separate folders.
                clearCacheDir(ActivitySetting.this);
                clearCourseContent();
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The language rows send a code to confirmLanguageChange, and each label and radio pair shares
     * one data value. The three buttons open their own dialogs, and ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        // Only one of these two locals is set for a click; the other keeps its start value and is
        // not used.
        String dataPreferences = "";
        String selectLanguage = null;
        switch (v.getId()) {
            case R.id.englishLayout:
                selectLanguage = "en-US";
                confirmLanguageChange(selectLanguage);
                break;
            case R.id.hindiLayout:
                selectLanguage = "hi";
                confirmLanguageChange(selectLanguage);
                break;
            case R.id.marathiLayout:
                selectLanguage = "mr";
                confirmLanguageChange(selectLanguage);
                break;
            case R.id.arabicLayout:
                selectLanguage = "ar";
                confirmLanguageChange(selectLanguage);
                break;
            case R.id.japaneseLayout:
                selectLanguage = "ja";
                confirmLanguageChange(selectLanguage);
                break;
            // Tapping the label does the same as tapping its radio, so both ids share one case.
            case R.id.wifiText:
            case R.id.radioWiFi:
                dataPreferences = "wifi";
                confirmDataSelectionChange(dataPreferences);
                break;
            case R.id.mobileDataText:
            case R.id.MobileRadio:
                dataPreferences = "mobile";
                confirmDataSelectionChange(dataPreferences);
                break;
            case R.id.BothText:
            case R.id.radioBoth:
                dataPreferences = "both";
                confirmDataSelectionChange(dataPreferences);
                break;
            case R.id.clearAllCourses:
                confirmDeleteAllCourses();
                break;
            case R.id.clearCache:
                confirmClearCache();
                break;
            case R.id.restoreFactory:
                confirmRestoreFactory();
                break;
        }
    }
}
