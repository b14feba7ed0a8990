/*
 * Lets the user pick one of three backend names and turn screen-capture blocking on or off,
 * storing both in the "myPreference" shared preferences. onCreate binds the views and calls
 * loadSettings to build a SettingsState from the stored values. It then wires listeners that
 * change only that state. Nothing is written until the save button runs saveSettings, which copies
 * the state into ApiClient.backendName and SubjectIcons.cacheEnabled, commits the preferences and
 * dismisses. Closing with the cross icon drops any edits.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

public class AdminDialog extends Dialog {
    /**
     * The stored selection indexes this array, so its order must match the index each popup branch
     * assigns: 0 AZURE, 1 TESTING, 2 DEVELOPMENT.
     */
    private String[] urls = {"AZURE", "TESTING","DEVELOPMENT"};
    private SharedPreferences prefs;
    private TextView urlSelector, urlText;
    private Button saveButton;
    private Switch screenSwitch;
    private ImageView closeButton;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Null until loadSettings runs in onCreate; every listener reads or writes it, so none may
     * fire before then.
     */
    private SettingsState settings;
    private Activity activity;

    public AdminDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private void saveSettings() {
        // The index picks a name from urls, e.g. a selection of 2 sets backendName to
        // "DEVELOPMENT"; an index outside 0..2 would throw here.
        ApiClient.backendName = urls[settings.getSelectedUrl()];
        prefsEditor.putInt("selectedURL", settings.getSelectedUrl());

        // The static flag is updated in memory as well as in preferences, so the FLAG_SECURE check
        // in onCreate sees the new value the next time a dialog is built.
        SubjectIcons.cacheEnabled = settings.isScreenCaptureBlocked();
        prefsEditor.putBoolean("isScreenCaptureBlocked",
                SubjectIcons.cacheEnabled);
        // commit writes synchronously on the calling thread, before the toast and dismiss.
        prefsEditor.commit();

        Toast.makeText(activity,
                "Customization saved successfully",
                Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Missing keys fall back to blocking enabled and index 0 (AZURE), so a first launch shows
     * those values.
     */
    public void loadSettings() {
        boolean isScreenCaptureBlocked =
                prefs.getBoolean("isScreenCaptureBlocked", true);
        int selectedUrl = prefs.getInt("selectedURL", 0);
        settings = new SettingsState(isScreenCaptureBlocked, selectedUrl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_dialog);
        // FLAG_SECURE follows the current static value, not preferences, and is applied only when
        // the window is created; toggling the switch does not change it for this open dialog.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The preferences and editor are created here, so saveSettings only works after onCreate;
        // the save button can only reach it after this point.
        prefs = activity.getSharedPreferences("myPreference",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        screenSwitch = findViewById(R.id.switchScreen);

        urlSelector = findViewById(R.id.btnSelectURL);
        urlText = findViewById(R.id.textURL);

        saveButton = findViewById(R.id.btnSave);
        closeButton = findViewById(R.id.imageCross);

        loadSettings();

        screenSwitch.setChecked(settings.isScreenCaptureBlocked());

        settings.setSelectedUrl(settings.getSelectedUrl());

        // Any stored value other than 0 or 1 is shown as DEVELOPMENT.
        if(settings.getSelectedUrl() == 0){
            urlSelector.setText("AZURE");
        } else if(settings.getSelectedUrl() == 1){
            urlSelector.setText("TESTING");
        } else{
            urlSelector.setText("DEVELOPMENT");
        }


        screenSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Only the pending state changes; the static flag and preferences wait for
                        // save.
                        settings.setScreenCaptureBlocked(isChecked);
                    }
                }
        );

        urlSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(activity, urlSelector);

                popup.getMenuInflater().inflate(R.menu.menu_url,
                        popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Any item other than U1 or U2 falls to the default branch and selects
                        // index 0.
                        switch (menuItem.getItemId()) {
                            case R.id.U1:
                                urlText.setText("Select URL");
                                urlSelector.setText("TESTING");
                                settings.setSelectedUrl(1);
                                break;

                            case R.id.U2:
                                urlText.setText("Select URL");
                                urlSelector.setText("DEVELOPMENT");
                                settings.setSelectedUrl(2);
                                break;

                            default:
                                settings.setSelectedUrl(0);
                                urlText.setText("Select URL");
                                urlSelector.setText("AZURE");
                                break;
                        }

                        return true;
                    }
                });

                popup.show();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });
    }

    /**
     * Holds the unsaved edits; as an inner class, each instance belongs to one dialog.
     */
    public class SettingsState {
        boolean screenCaptureBlocked;
        int selectedUrl;

        public SettingsState(boolean screenCaptureBlocked, int selectedUrl) {
            this.screenCaptureBlocked = screenCaptureBlocked;
            this.selectedUrl = selectedUrl;
        }

        public int getSelectedUrl() {
            return selectedUrl;
        }

        public void setSelectedUrl(int selectedUrl) {
            this.selectedUrl = selectedUrl;
        }

        public void setScreenCaptureBlocked(boolean v) {
            screenCaptureBlocked = v;
        }

        public boolean isScreenCaptureBlocked() {
            return screenCaptureBlocked;
        }
    }
}
