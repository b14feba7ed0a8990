/*
 * Converts dp to pixels and reads the default display's width in pixels from a Context; the width
 * lookup returns 0 for a null Context.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayUtils
{
    public static int dpToPx(Context context, float dps) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dps * scale + 0.5f);
    }

    static DisplayMetrics getDisplayMetrics2(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics;
    }

    static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        } else {
            return getDisplayMetrics2(context).widthPixels;
        }
    }

}
