/*
 * Answers connectivity checks from the active network that ConnectivityManager reports. Each check
 * fetches the active network again and returns false when there is none or when it is not
 * connected. The mobile and Wi-Fi checks also require the active network to be of that type.
 */
package com.zennenor.empoweredtls.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // May return null when no network is active; every caller in this class checks for that.
        return cm.getActiveNetworkInfo();
    }

    // check network connection
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return (networkInfo != null && networkInfo.isConnected());
    }

    // check Mobile connection
    public static boolean isMobileConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // Only the active network is checked, so this returns false while Wi-Fi is active even if
        // mobile data is also up.
        return (networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    // check Wi-Fi connection
    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return (networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
