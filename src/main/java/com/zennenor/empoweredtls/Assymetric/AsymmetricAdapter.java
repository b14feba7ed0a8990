/*
 * Adds getItem to the usual adapter contract so that AsymmetricAdapter2 can read the spans for
 * each position.
 */
package com.zennenor.empoweredtls.Assymetric;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the item adapters shown through AsymmetricAdapter2: besides the usual adapter methods it
 * hands out each position's item, whose spans size the tile.
 */
public abstract class AsymmetricAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    /**
     * Must return an item for every position below getItemCount; the wrapper calls it during
     * layout and bind without a null check.
     */
    public abstract AsymmetricItem getItem(int position);
}
