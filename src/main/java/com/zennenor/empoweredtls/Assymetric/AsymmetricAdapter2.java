/*
 * Wraps an AsymmetricAdapter so its holders lay out as grid tiles of different sizes. The
 * constructor installs a span lookup on the view's grid manager. It also forwards the wrapped
 * adapter's change notifications to this adapter, so data changes reach the RecyclerView that
 * holds the wrapper. Creation, view types and count are delegated. Binding is delegated too, and
 * then the tile height is set over the result.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an AsymmetricAdapter's items in an AsymmetricRecyclerView: each tile spans its item's
 * column span (capped at the column count) and is column width times its row span high. Views are
 * created and bound by the wrapped adapter, and its change notifications are passed on.
 */
public class AsymmetricAdapter2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    private final AsymmetricRecyclerView recyclerView;
    private final AsymmetricAdapter<VH> wrappedAdapter;

    public AsymmetricAdapter2(Context context, AsymmetricRecyclerView recyclerView, final AsymmetricAdapter<VH> wrappedAdapter) {
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrappedAdapter;
        final GridLayoutManager layoutManager = recyclerView.getGridLayoutManager();
        // The lookup replaces any earlier one on that manager, so the wrapper built last sizes the
        // tiles. Clamp example: with 3 columns, a span of 5 gives 3, and a span of 0 or below
        // gives 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = wrappedAdapter.getItem(position).getColumnSpan();
                return Math.max(1, Math.min(span, layoutManager.getSpanCount()));
            }
        });
        // Notifications that carry a payload reach onItemRangeChanged through the base observer's
        // default, so a plain range change is sent on.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
        // The height is set after the wrapped bind, so it overrides any height that bind gave; the
        // grid sets the width. Example: a 1080-pixel view with 9 columns has 120-pixel columns, so
        // a row span of 2 gives a 240-pixel tile.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        int columnWidth = recyclerView.getColumnWidth();
        // The height is left as inflated when the view has no layout params or the column width is
        // not yet positive.
        if (params != null && columnWidth > 0) {
            params.height = columnWidth * Math.max(1, wrappedAdapter.getItem(position).getRowSpan());
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }
}
