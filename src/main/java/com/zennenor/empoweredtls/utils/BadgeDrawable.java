/*
 * Draws a count as a filled circle with centred white text near the top-right corner of its
 * bounds. setCount stores the text, hides the badge when the text is "0" and requests a redraw;
 * draw derives the circle size from the bounds and prints "99+" for text longer than two
 * characters.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zennenor.karnatak.R;

public class BadgeDrawable extends Drawable {

    private boolean visible;
    private Paint circlePaint;
    private Paint textPaint;
    private Rect textBounds = new Rect();
    private String count = "";

    public BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.badge_count_text_size);
        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorNotificationBadge));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        // count must be non-null; the test compares text, so "00" still shows a badge.
        this.count = count;

        // Only draw a badge if there are notifications.
        visible = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible)  return;

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.

        float radius = Math.max(width, height) / 2 / 2;
        // With 48x48 bounds the radius is 12, the centre lands at (40, 7), and a circle of radius
        // 17 reaches past the top and right edges.
        float centerX = width - radius - 1 + 5;
        float centerY = 0 + radius -5;


        int countNew = 0;

        // Text of three or more characters gets one extra pixel of radius, 18 for those bounds, to
        // fit "99+".
        if(count.length()<=2){
            countNew = (int)(radius + 5.5);
        }else{
            countNew = (int)(radius + 6.5);
        }
        canvas.drawCircle(centerX, centerY, countNew, circlePaint);

        // Draw count...
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Adding half the measured text height to centerY places the baseline so the glyphs sit
        // vertically centred on the circle.
        float textY = centerY + (textHeight / 2); // Baseline adjustment.
        if(count.length()>2){
            canvas.drawText("99+", centerX, textY, textPaint );
        }else{
            canvas.drawText(count, centerX, textY, textPaint );
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
