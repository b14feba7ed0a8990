// Stand-in for MPAndroidChart v3.0.x (not served): vertical bars at the entries' x positions,
// with value texts above them and x-axis labels (formatted, rotated) along the axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<ChartData<IBarDataSet>> {
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** When true, the x range is widened by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (isEmpty()) {
            return;
        }
        float barWidth = mData instanceof BarData ? ((BarData) mData).getBarWidth() : 0.85f;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float pad = mFitBars ? barWidth / 2f : 0f;
        float xLo = xMin - pad;
        float xHi = Math.max(xMax + pad, xLo + 1f);
        float yTop = yMax + Math.max(yMax - yMin, 1f) * 0.1f;

        // Only the x axis is drawn in this stub; the library's BarChart also draws left and right
        // y axes with their labels and grid lines.
        XAxis xAxis = getXAxis();
        RectF content = mViewPortHandler.getContentRect();
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        List<Float> labelXs = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        float labelHeight = 0f;
        if (xAxis.isEnabled()) {
            float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
            int count = (int) ((xHi - xLo) / step) + 1;
            if (count > xAxis.getLabelCount()) {
                step *= (float) Math.ceil(count / (float) xAxis.getLabelCount());
            }
            mTextPaint.setTextSize(dp(10));
            float maxWidth = 0f;
            for (float x = (float) Math.ceil(xLo / step) * step; x <= xHi; x += step) {
                String text = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(x, xAxis)
                        : String.valueOf(Math.round(x));
                labelXs.add(x);
                labels.add(text);
                maxWidth = Math.max(maxWidth, mTextPaint.measureText(text));
            }
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            labelHeight = (float) (Math.abs(Math.sin(angle)) * maxWidth
                    + Math.abs(Math.cos(angle)) * mTextPaint.getTextSize()) + dp(4);
            if (labelsOnTop) {
                content.top += labelHeight;
            } else {
                content.bottom -= labelHeight;
            }
        }

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        for (int i = 0; i < labelXs.size(); i++) {
            float px = mapX(labelXs.get(i), xLo, xHi, content);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            }
            float cy = labelsOnTop ? content.top - labelHeight / 2f : content.bottom + labelHeight / 2f;
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), px, cy);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(10));
            canvas.drawText(labels.get(i), px, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            canvas.restore();
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = labelsOnTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }

        canvas.save();
        canvas.clipRect(content);
        float zeroY = mapY(0f, yMin, yTop, content);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = mapX(e.getX() - barWidth / 2f, xLo, xHi, content);
                float right = mapX(e.getX() + barWidth / 2f, xLo, xHi, content);
                // Only the y animation phase scales the bars here; the x phase, which in the
                // library limits how many bars are drawn, is ignored.
                float top = mapY(e.getY() * mPhaseY, yMin, yTop, content);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), mRenderPaint);
                drawValue(canvas, set, s, e, (left + right) / 2f, Math.min(top, zeroY) - dp(3));
            }
        }
        canvas.restore();
    }

    private static float mapX(float x, float xLo, float xHi, RectF content) {
        return content.left + (x - xLo) / (xHi - xLo) * content.width();
    }

    private static float mapY(float y, float yMin, float yTop, RectF content) {
        return content.bottom - (y - yMin) / (yTop - yMin) * content.height();
    }
}
