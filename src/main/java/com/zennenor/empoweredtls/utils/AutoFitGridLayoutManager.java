package com.zennenor.empoweredtls.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid whose span count is derived from the available width or height divided by a fixed column
 * width.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean pendingLayout;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recompute the span count from the available space once a column width is set
        if (pendingLayout && columnWidth > 0) {
            int totalSpace;
            if (getOrientation() == RecyclerView.VERTICAL) {
                // Example: 1080 px wide with 48 px padding on each side and 240 px columns gives
                // 984 / 240 = 4 spans; the result is never below 1.
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            // Cleared so the span count is computed only once until pendingLayout is set again.
            pendingLayout = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    protected AutoFitGridLayoutManager(int columnWidth) {
        super(null, 1);
        // The first layout pass derives the span count from this width.
        this.columnWidth = columnWidth;
        pendingLayout = true;
    }
}
