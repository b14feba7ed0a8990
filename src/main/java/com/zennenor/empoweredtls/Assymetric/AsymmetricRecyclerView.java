/*
 * The column count is fixed at construction from the screen width. The view then reports a pixel
 * width per column, which AsymmetricAdapter2 multiplies by row spans to set tile heights. The grid
 * manager is created here and exposed so the adapter can install its span lookup on it.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as a grid with as many columns of about 120dp as fit the screen width (at
 * least two). AsymmetricAdapter2 sizes each tile from its item's spans.
 */
public class AsymmetricRecyclerView extends RecyclerView
{
    private static final float REQUESTED_COLUMN_WIDTH_DP = 120f;
    private final GridLayoutManager gridLayoutManager;

    public AsymmetricRecyclerView(Context context) {
        this(context, null);
    }

    public AsymmetricRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsymmetricRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Integer division rounds down. For example, if 120dp converts to 360 pixels, a 1080-pixel
        // screen gives 3 columns. A result of 0 or 1 is raised to 2.
        int columns = DisplayUtils.getScreenWidth(context) / DisplayUtils.dpToPx(context, REQUESTED_COLUMN_WIDTH_DP);
        gridLayoutManager = new GridLayoutManager(context, Math.max(2, columns));
        setLayoutManager(gridLayoutManager);
    }

    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    public int getNumColumns() {
        return gridLayoutManager.getSpanCount();
    }

    /**
     * Width of one column; before the first layout the screen width stands in for the view width.
     */
    public int getColumnWidth() {
        // Padding is subtracted only once the view has been measured; the screen-width fallback
        // includes no padding, so binds before layout can get slightly wider columns.
        int width = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                : DisplayUtils.getScreenWidth(getContext());
        // Leftover pixels are dropped: 1000 pixels over 3 columns gives 333.
        return width / getNumColumns();
    }
}
