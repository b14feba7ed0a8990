/*
 * Runs integrity checks on the running app: a comparison of signing-certificate digests, the
 * debuggable flag from ApplicationInfo, and a probe that calls a static method by reflection with
 * strings taken from StorageUtils. Each check returns a plain result, and any exception makes it
 * report the negative case (false, or 1 for the signature).
 */
package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.zennenor.empoweredtls.utils.AppConstants;
import com.zennenor.empoweredtls.utils.StorageUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;

public class AppIntegrity {

    private static final String expectedSignature = AppConstants.appSignature;

    // Calls a static String method, looked up by name, with one String argument.
    private static String reflectInvoke(String argument) throws Exception {

        // Both the class name and the method name come from StorageUtils. The target must be a
        // public static method that takes one String and returns a String; otherwise the lookup or
        // cast throws and isInstrumented returns false.
        Class<?> tmpClass = Class.forName(StorageUtils.getPreferenceKeyE());
        Method method = tmpClass.getMethod(StorageUtils.getPreferenceKeyB(), String.class);
        return (String) method.invoke(tmpClass, argument);
    }

    public static boolean isInstrumented() {
        try {
            String firstResult = reflectInvoke(StorageUtils.getPreferenceKeyF());
            boolean containsMarker = firstResult.contains(StorageUtils.getPreferenceKeyC());

            String repeatedResult;
            repeatedResult = reflectInvoke(StorageUtils.getPreferenceKeyF());
            int resultLength = repeatedResult.length();

            boolean secondMatches = reflectInvoke(StorageUtils.getPreferenceKeyD()).equals(StorageUtils.getPreferenceKeyG());

            // Returns true if any one condition holds: the repeated call gave a non-empty string,
            // the first result contains the marker, or the other call equals the expected string.
            // A null result throws on use and ends in false.
            if ((resultLength > 0) || containsMarker || secondMatches) {

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Returns 0 if the SHA digest of any signing certificate matches the expected value,
     * otherwise 1.
     */
    public int checkSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // Every signing certificate is tried, and a single match is enough to return 0.
            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();

                // The digest uses the "SHA" algorithm name and is then Base64-encoded. trim()
                // removes the line break that Base64.DEFAULT appends, so expectedSignature must be
                // stored in that same trimmed Base64 form.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String currentSignature = Base64.encodeToString(
                        md.digest(), Base64.DEFAULT).trim();

                if (expectedSignature.equals(currentSignature))
                    return 0;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    public boolean isDebuggable(Context context) {
        // The result is true only when the FLAG_DEBUGGABLE bit is set in the application flags.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }


}
