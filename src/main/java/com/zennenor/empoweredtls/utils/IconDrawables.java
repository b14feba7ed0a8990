/*
 * Builds a two-layer icon: a fixed background drawable with the given text drawn over it in white
 * at size 12, since LayerDrawable draws later entries above earlier ones.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.zennenor.karnatak.R;

public final class IconDrawables {

    public static Drawable createLayeredIcon(Context context, String  text){
        return new LayerDrawable(new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.sample_three_icons),
                com.applandeo.materialcalendarview.CalendarUtils.getDrawableText(context, text,
                        null,
                        android.R.color.white,
                        12)
        });
    }
}
