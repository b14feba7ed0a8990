/*
 * Gathers static helpers shared by the app's screens: theme resource ids per organisation code,
 * conversions between several date text layouts, input checks, keyboard and locale handling, and
 * opening a stored module file. openModule builds a file name from a module id and the extension
 * of a decrypted path, and looks for it in the private Document folder. It then hands the file to
 * the PDF, image, video or audio screens by MIME type, or to an external app through a
 * FileProvider URI. When the file goes to an external app, markContentCompleted posts a completion
 * record asynchronously and passes the reply to handleUnauthorized, which sends the user back to
 * login on a 401. isNetworkAllowed and applyAppLanguage read the same private preferences file.
 */
package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.model.ModelORGTheme;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.PDFOpenerActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import com.zennenor.karnatak.R;

import app.model.AssessmentQuestion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic only so handleUnauthorized can accept a typed Retrofit Response; all other members are
 * static and need no instance.
 */
public class AppUtils<T> {

    /**
     * Matches the organisation code case-insensitively and fills a new ModelORGTheme with resource
     * ids; orgName must be non-null because toLowerCase is called on it directly, and unknown
     * codes fall to the default case.
     */
    public static ModelORGTheme getOrgTheme(String orgName, String departmentID) {

        ModelORGTheme modelORGTheme = new ModelORGTheme();

        switch (orgName.toLowerCase()) {
            // ent, nsbl and d3 set identical values with the drawable menu icon, while nbi and the
            // default set identical values with the mipmap menu icon.
            case "ent":
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                return modelORGTheme;
            case "nsbl":
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);

                return modelORGTheme;
            case "d3":
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);

                return modelORGTheme;
            // The one case that sets no logo or primary colour id, so those fields keep whatever
            // ModelORGTheme starts with; it pairs the yellow theme with the black menu and back
            // arrow.
            case "enth":
                modelORGTheme.setTheme_id(R.style.AppThemeYellow);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.mipmap.menu_navigation);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                return modelORGTheme;
            case "nbi":
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.mipmap.menu_navigation);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                return modelORGTheme;
            default:
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.mipmap.menu_navigation);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                return modelORGTheme;
        }

    }

    /**
     * Current device time with millisecond precision in the default locale and time zone; the Z in
     * the pattern is quoted, so it is printed as a literal letter rather than computed from the
     * zone.
     */
    public static String nowIsoTimestamp() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat date = new SimpleDateFormat(pattern, Locale.getDefault());
        return date.format(currentLocalTime);
    }
    /**
     * Renders epoch milliseconds with a caller-supplied SimpleDateFormat pattern in the default
     * time zone, e.g. 0 with "yyyy" gives 1970 in zones at or east of UTC and 1969 west of it.
     */
    public static String formatMillis(long timestamp, String format) {

        Locale locale = new Locale("en-US");
        SimpleDateFormat inputDate = new SimpleDateFormat(format, locale);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        return inputDate.format(calendar.getTime());

    }

    /**
     * PNG is lossless, so the quality argument 100 is ignored; NO_WRAP keeps the Base64 text on
     * one line with no newline characters.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * 2019-08-07T00:00:00 to convert to  Aug 07,2019
     */
    public static String formatIsoDateMonthDayYear(String originalDateTime){
        // Lenient default-locale parsing; parse(String) need not consume the whole text, so
        // trailing fractional seconds or a zone suffix are ignored, and unparseable text leaves
        // str null.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(originalDateTime);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String convertDateFormat(String date,String inputFormat,String outputFormat){
        // Every T becomes a space before parsing, so inputFormat must describe the spaced form:
        // "2019-08-07T10:30:00" with "yyyy-MM-dd HH:mm:ss" and output "dd/MM/yyyy" gives
        // "07/08/2019".
        String originalDateTime=date.replace("T"," ");
        SimpleDateFormat original = new SimpleDateFormat(inputFormat);
        SimpleDateFormat output = new SimpleDateFormat(outputFormat);
        Date simpleDate=null;
        String convertedFormat=null;
        try {
            simpleDate   =   original.parse(originalDateTime);
            convertedFormat=output.format(simpleDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // null when the text does not match inputFormat; a null date throws at replace, before the
        // try.
        return convertedFormat;
    }

    /**
     * Builds exactly two entries whose third constructor argument comes from positions 0 and 1 of
     * languageArray, so the array needs at least two elements; "en-US" is also applyAppLanguage's
     * default code.
     */
    public static List<ModelLanguage> buildLanguageList(String[] languageArray){
        List<ModelLanguage> languageList = new ArrayList<>();
        languageList.add(new ModelLanguage("en-US","English, US",languageArray[0]));
        languageList.add(new ModelLanguage("kn","Kanada, Kanadi",languageArray[1]));
        return languageList;
    }
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flags 0 hides the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shared failure dialog for openModule when the file is missing or nothing can open it; OK
     * only dismisses it.
     */
    private static void showNoAppDialog(Context context){

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(context, modelAlertDialog);
        // Wrap-content size and a transparent window background let the dialog's custom layout
        // define its visible shape instead of the default window frame.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and touches outside close it, unlike the session-expired dialog in
        // handleUnauthorized, which blocks both.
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
    /**
     * Prefers the question's file over the module's when modelQuestion is non-null and returns
     * silently when both are null; the stored copy is named by module id plus the decrypted path's
     * extension, e.g. id 12 with a path ending intro.pdf gives 12.pdf.
     */
    public static void openModule(final AppCompatActivity activity, ModelModuleSequence modelModuleDetails, AssessmentQuestion modelQuestion,int courseId, ModelSessionInfo sessionInfo) {
        String moduleName="";
        String mPat=null;
        ContextWrapper contextWrapper = new ContextWrapper(activity);
        File rootFile = contextWrapper.getFilesDir();
        // Files live in a Document subfolder of the app's private files directory, created here
        // when absent.
        File fileDirectory = new File(rootFile,"Document");

        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        String moduleFullName="";
        if(modelQuestion != null ){
            moduleName=modelQuestion.getQuestionId();
            try {
                mPat=EncryptionUtil.decrypt(modelQuestion.getOptionType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // lastIndexOf keeps the dot, so ".pdf" is appended; a decrypted path with no dot gives
            // index -1 and substring throws.
            String moduleFileName = mPat.substring(mPat.lastIndexOf("."));
            moduleFullName = modelQuestion.getModuleId() + moduleFileName;
        }else{
            if(modelModuleDetails!=null){
                moduleName = modelModuleDetails.getModuleName();
                try {
                    mPat = EncryptionUtil.decrypt(modelModuleDetails.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String moduleFileName = mPat.substring(mPat.lastIndexOf("."));
                moduleFullName = modelModuleDetails.getModuleId() + moduleFileName;
            }else{
                return;
            }
        }
        //creating the file object
        File file = new File(fileDirectory + "/" + moduleFullName);
        if (file.exists()) { //if the file exists we will open it
            PackageManager packageManager = activity.getPackageManager();
            // The authority must match a FileProvider authority registered by the app, or
            // getUriForFile throws IllegalArgumentException; the content URI lets another app read
            // this private file.
            Uri uri = FileProvider.getUriForFile(
                    activity,
                    "com.zennenor.karnatak.fileprovider",
                    file);

            // The MIME type is guessed from the file extension alone and may be null for unknown
            // extensions; the checks below test for null first.
            String mime = URLConnection.guessContentTypeFromName(file.getName());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime);
            // NEW_DOCUMENT opens an external viewer as its own recents entry, and the read grant
            // lets that viewer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 23, MATCH_ALL also counts activities lacking the DEFAULT category;
            // resolveActivity returns null when no activity matches the URI and type.
            int DEFAULT_MATCH_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            ResolveInfo resolve = packageManager.resolveActivity(intent, DEFAULT_MATCH_FLAGS);

            // With no handler, the two presentation MIME types open a store page for a suitable
            // app; any other type, including a null MIME, gets the no-app dialog.
            if(resolve == null){
                try {
                    if (mime != null && (mime.equalsIgnoreCase("application/vnd.ms-powerpoint") || mime.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation"))) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.office.powerpoint"));
                        activity.startActivity(i2);
                    }else{
                        DebugLog.logVerbose("check","no there is no app to open");
                        showNoAppDialog(activity);
                    }
                } catch (Exception e) {
                    // If even the store page cannot be started, the error is only logged and no
                    // dialog appears.
                    e.printStackTrace();
                    DebugLog.logVerbose("check","no there is no app to open");
                    DebugLog.logVerbose("Exception",e.getMessage());
                }
            }else{
                // A matching handler is only the gate: PDF, image, video and audio files open in
                // the app's own screens with the decrypted path and stored name, and the resolved
                // external intent is started only for other types.
                DebugLog.logVerbose("check","yes there is");
            try {
                // Any MIME type containing pdf, in any letter case, goes to PDFOpenerActivity; the
                // first matching branch wins, so branch order decides overlaps.
                if(mime != null && (mime.toLowerCase().contains("pdf") || mime.equalsIgnoreCase("application/pdf"))){
                    Intent intentPdf = new Intent(activity, PDFOpenerActivity.class);
                    intentPdf.putExtra("ModulePath", mPat);
                    intentPdf.putExtra("ModuleName",moduleName);
                    intentPdf.putExtra("FileName",moduleFullName);
                    intentPdf.putExtra("courseID", courseId);
                    intentPdf.putExtra("modelModuleDetails",modelModuleDetails);
                    intentPdf.putExtra("pdfLastLocation", "");
                    activity.startActivity(intentPdf);
                }else if(mime != null && MediaTypeUtils.isImage(MediaTypeUtils.getMediaCategory(mime))){
                    Intent intentImg = new Intent(activity, OpenMediaActivity.class);
                    intentImg.putExtra("ModulePath", mPat);
                    intentImg.putExtra("ModuleName",moduleName);
                    intentImg.putExtra("Type","image");
                    intentImg.putExtra("FileName",moduleFullName);
                    activity.startActivity(intentImg);
                }else if(mime != null && MediaTypeUtils.isVideo(MediaTypeUtils.getMediaCategory(mime))){
                    Intent intentVideo = new Intent(activity, VideoOpenerActivity.class);
                    // setFlags replaces earlier flags; CLEAR_TOP brings an existing
                    // VideoOpenerActivity in the task forward and closes screens above it instead
                    // of stacking a second copy.
                    intentVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentVideo.putExtra("ModulePath", mPat);
                    intentVideo.putExtra("ModuleName",moduleName);
                    intentVideo.putExtra("Type", "video");
                    intentVideo.putExtra("FileName",moduleFullName);
                    intentVideo.putExtra("Module",modelModuleDetails);
                    intentVideo.putExtra("courseID", courseId);
                    intentVideo.putExtra("videoSeekedLocation", "0.0");

                    activity.startActivity(intentVideo);
                }else if(mime != null && MediaTypeUtils.isAudio(MediaTypeUtils.getMediaCategory(mime))){
                    Intent intentVideo = new Intent(activity, OpenMediaActivity.class);
                    intentVideo.putExtra("ModulePath", mPat);
                    intentVideo.putExtra("ModuleName",moduleName);
                    intentVideo.putExtra("Type", "audio");
                    intentVideo.putExtra("FileName",moduleFullName);
                    activity.startActivity(intentVideo);
                }else{
                    // Of the launch branches, only this one calls markContentCompleted, right
                    // after starting the external app and without waiting for it to return.
                    activity.startActivity(intent);
                    markContentCompleted(activity,modelModuleDetails,sessionInfo);
                }
            } catch (ActivityNotFoundException e) {
                // Reached when any startActivity above finds no activity; the user sees the same
                // no-app dialog as for a missing handler.
                e.printStackTrace();
                DebugLog.logVerbose("check","no there is no app to open");
                showNoAppDialog(activity);
            }
            }

        } else {
            // No file with that name exists in the Document folder, so the same no-app dialog is
            // shown.
            showNoAppDialog(activity);
        }
    }

    /**
     * Posts a completion record without blocking; AppSession.loginResponse must be set, since the
     * header is the token type and access token joined by a space, e.g. "Bearer" and "abc" give
     * "Bearer abc".
     */
    private static void markContentCompleted(AppCompatActivity activity,ModelModuleSequence modelModuleDetails,ModelSessionInfo sessionInfo){
        String auth = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        APIInterface apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);

        ModelContentCompletion modelContentCompletion=null;
        try {
            // The third field is the encryption of the course id followed by "completed", e.g.
            // course 5 encrypts "5completed"; if building the record throws, it stays null and is
            // still posted.
            modelContentCompletion = new ModelContentCompletion(sessionInfo.getCourseId(), modelModuleDetails.getModuleId(), EncryptionUtil.encrypt(sessionInfo.getCourseId() + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<ModelContentCompletion> mService = apiInterface.postContentCompletion(auth, modelContentCompletion);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so handleUnauthorized can show a dialog directly.
        mService.enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {

                try {
                    // A raw instance is created because handleUnauthorized is the class's one
                    // instance method.
                    AppUtils appUtils = new AppUtils();
                    appUtils.handleUnauthorized(response, activity);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {

            }
        });
    }

    /**
     *
     * @return: true only when criteria is ok :
     * - wifi selected and wifi connected
     * - mobile selected and mobile connected
     * - both, any other value or none selected means true
     */
    public static boolean isNetworkAllowed(AppCompatActivity context){

        boolean ret;
        // Same private "myPreference" file that applyAppLanguage reads.
        SharedPreferences pref = context.getSharedPreferences("myPreference",Context.MODE_PRIVATE);
        if(pref.contains("DATA_SELECTION"))
        {
            String key = pref.getString("DATA_SELECTION", "both");
            switch (key) {
                case "wifi":
                    // With "wifi" or "mobile" stored, the answer comes from the matching
                    // NetworkUtils check; an absent key allows traffic without checking.
                    ret = NetworkUtils.isWifiConnected(context);
                    break;
                case "mobile":
                    ret = NetworkUtils.isMobileConnected(context);
                    break;
                case "both":
                default:
                    ret =  true;
                    break;
            }
        }else
        {
            ret= true;
        }

        return ret;
    }

    /**
     * This method to recursively delete the entire folder or files
     */

    public static boolean deleteRecursively(File dirPath){

        // A path that does not exist skips the walk and returns the result of delete, which is
        // false for a missing file.
        if (dirPath.exists()) {
            File[] files = dirPath.listFiles();
            // listFiles returns null when dirPath is not a directory or cannot be listed, and the
            // method then returns true without calling delete.
            if (files == null){
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()){
                    // Subdirectories are emptied depth first before their parent is deleted; the
                    // boolean results of child deletes are not used here.
                    deleteRecursively(files[i]);
                }else{
                    files[i].delete();
                }
            }
        }
        // The result reflects only this final delete, which fails while any child remains, because
        // File.delete cannot remove a non-empty directory.
        return (dirPath.delete());
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty text is rejected before the platform email pattern, which must match the
        // entire text.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Midnight of the given day in the default zone, in the same pattern as nowIsoTimestamp:
     * "2019-08-07" becomes "2019-08-07T00:00:00.000Z"; unparseable text returns null.
     */
    public static String toIsoDate(String s) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(s);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }


    /**
     * Reads APP_LANGUAGE, defaulting to "en-US", and applies it as both the JVM default locale and
     * this activity's resource locale.
     */
    public static void applyAppLanguage(AppCompatActivity activity) {
        SharedPreferences pref = activity.getSharedPreferences("myPreference",Context.MODE_PRIVATE);

        String sharedPreferenceLang = pref.getString("APP_LANGUAGE","en-US");
        if (sharedPreferenceLang.equalsIgnoreCase("auto")) {
            // "auto" maps to a locale with an empty language; any other stored value is passed
            // whole as the language argument of Locale.
            Locale locale = new Locale("");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getResources().updateConfiguration(config, null);
        }

        else {
            Locale locale = new Locale(sharedPreferenceLang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getResources().updateConfiguration(config, null);
        }
    }

    /**
     * Decrypts the stored user role and accepts five two-letter codes, case-insensitively;
     * AppSession.userDetails must be set before calling.
     */
    public static boolean hasAdminRole() {
        String userRole=null;
        try {
            userRole = EncryptionUtil.decrypt(AppSession.userDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (userRole.equalsIgnoreCase("CA")
                || userRole.equalsIgnoreCase("BA")
                || userRole.equalsIgnoreCase("GA")
                || userRole.equalsIgnoreCase("AA")
                || userRole.equalsIgnoreCase("LA")
        );

    }
    public void handleUnauthorized(Response<T> response, Context context){
        // Acts only when the HTTP status is 401; any other response, successful or not, is left to
        // the caller.
        if(response.raw().code()==401){

            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.expired));
            modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.session_expired));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(context, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be cancelled by Back or an outside touch, so OK is the one way out
            // of it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets a non-activity context start LoginActivity, and CLEAR_TASK
                    // removes the existing back stack so Back cannot return to screens from the
                    // expired session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    public static boolean isValidPhone(CharSequence target) {
        // The platform phone pattern must match the entire text; there is no empty check as in
        // isValidEmail, and a null target throws.
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Same parsing as formatIsoDateMonthDayYear but with a space after the comma:
     * "2019-08-07T10:30:00" gives "Aug 07, 2019" in an English locale; null on parse failure.
     */
    public static String formatIsoDateWithSpace(String originalDateTime){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(originalDateTime);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Date label of an attendance day, read as month/day/year before the first space (the form
     * QRCodeScanActivity parses from the same value), for example "08/07/2019 12:00:00 AM" becomes
     * "Aug 07, 2019"; null when the text does not parse.
     */
    public static String formatDisplayDate(String date) {
        try {
            // substring throws when there is no space; the catch turns that, a null date and a
            // parse failure into null.
            return new SimpleDateFormat("MMM dd, yyyy").format(new SimpleDateFormat("MM/dd/yyyy").parse(date.substring(0, date.indexOf(" "))));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Month, day and 12-hour time without the year: "2019-08-07T15:45:00" gives "Aug 07,03:45 PM"
     * in an English locale; null on parse failure.
     */
    public static String formatDateTime12h(String originalDateTime){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,hh:mm aaa");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(originalDateTime);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Reads the reward date as formatDayMonthYearTime does ("dd/MM/yyyy hh:mm:ss aa"); Date(String)
     * took the day for the month.
     */
    public static String toDateString(String isoStringToDate) {
        // Day first, e.g. "25/12/2019 10:30:00 AM" gives "2019-12-25"; the ParsePosition overload
        // returns null rather than throwing on unparseable text.
        Date date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa").parse(isoStringToDate, new java.text.ParsePosition(0));
        String strDateFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strDateFormat);
        String formatedDate = simpleDateFormat.format(date);
        return formatedDate;
    }

    public static String toIsoFromDayDate(String s) {
        // EEE expects a day-name abbreviation in the default locale, e.g. "Wed 07/08/2019" gives
        // "2019-08-07T00:00:00.000Z"; unparseable text returns null.
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE dd/MM/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(s);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;

    }

    public static String normalizeDate(String s) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-mm-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-mm-dd");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(s);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;

    }

    public static String formatUsDateTime(String originalDateTime){
        // Month first, e.g. "08/07/2019 10:30:00 AM" gives "Aug 07, 2019"; formatDayMonthYearTime
        // reads the same layout with the day first.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(originalDateTime);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String getMimeType(String url) {
        // The extension is taken from the URL text and looked up in the platform MIME table; an
        // unknown extension gives null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = null;
        if (extension != null) {
          mime =  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mime;
    }

    /**
     * 07/08/2019 10:30:00 AM to convert to  Aug 07, 2019
     */
    public static String formatDayMonthYearTime(String originalDateTime) {
        // hh is the 1 to 12 hour and aa the AM/PM marker, so "12:00:00 AM" parses as midnight of
        // that day.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(originalDateTime);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String formatIsoZuluDate(String originalDateTime) {
        // The quoted Z must appear as a literal letter; input without it fails to parse and
        // returns null.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(originalDateTime);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;

    }

    public static boolean isValidUrl(String url) {
        boolean isValidUrl = false;
        // All three checks must pass: URL construction, which needs a protocol Java knows,
        // URLUtil.isValidUrl, and the WEB_URL pattern over the whole text; a MalformedURLException
        // leaves false.
        try {
            URL webURL = new URL(url);
            if(URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()){
                isValidUrl = true;
            }
        } catch (MalformedURLException e) {

        }
        return isValidUrl;
    }
}
