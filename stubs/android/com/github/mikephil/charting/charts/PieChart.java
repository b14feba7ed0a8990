// Stand-in for MPAndroidChart v3.0.x (not served): a pie of the entries' slices, drawn as a
// ring around a hole, with each value at the middle of its slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<ChartData<IPieDataSet>> {
    private int mHoleColor = Color.WHITE;
    private final float mHoleRadiusPercent = 50f;
    private final float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF inner = new RectF(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);
        for (IPieDataSet set : mData.getDataSets()) {
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getY());
            }
            if (total <= 0f) {
                continue;
            }
            float angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = 360f * Math.abs(set.getEntryForIndex(i).getY()) / total * mPhaseY;
                Path slice = new Path();
                slice.arcTo(outer, angle, sweep);
                slice.arcTo(inner, angle + sweep, -sweep);
                slice.close();
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawPath(slice, mRenderPaint);
                angle += sweep;
            }
        }
        // Only the hole is drawn here, while MPAndroidChart by default also draws a translucent
        // circle just outside the hole.
        mRenderPaint.setColor(mHoleColor);
        canvas.drawCircle(cx, cy, holeRadius, mRenderPaint);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IPieDataSet set = mData.getDataSets().get(s);
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getY());
            }
            float angle = mRotationAngle;
            for (int i = 0; total > 0f && i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = 360f * Math.abs(e.getY()) / total * mPhaseY;
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = (radius + holeRadius) / 2f;
                drawValue(canvas, set, s, e, cx + (float) (r * Math.cos(mid)),
                        cy + (float) (r * Math.sin(mid)) + dp(set.getValueTextSize()) / 3f);
                angle += sweep;
            }
        }
    }
}
