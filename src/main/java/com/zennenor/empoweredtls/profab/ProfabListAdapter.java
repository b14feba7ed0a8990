/*
 * RecyclerView adapter with one view type: each row shows the contents of one ContentItem. The row
 * count is the size of the SparseArray the caller passes in, and the adapter keeps a reference to
 * that array rather than a copy.
 */
package com.zennenor.empoweredtls.profab;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.karnatak.R;

/**
 * Binds the contents text of each ContentItem to one row inflated from custom_product_details.
 * The items are keyed 0..n-1 by ProductContentFragment, so the key is the row position.
 */
public class ProfabListAdapter extends RecyclerView.Adapter<ProfabListAdapter.ContentViewHolder> {

    SparseArray<ContentItem> items;
    Context context;

    public ProfabListAdapter(Context context, SparseArray<ContentItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_details, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Every bind resets the white background, so a recycled row never keeps an earlier colour.
        holder.container.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        // valueAt takes an index, not a key, so rows follow the array's ascending key order even
        // if keys have gaps.
        holder.description.setText(items.valueAt(position).getContents());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public RelativeLayout container;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binding does no findViewById.
            description = (TextView) itemView.findViewById(R.id.productDetailsText);
            container = (RelativeLayout) itemView.findViewById(R.id.customParentLay);
        }
    }
}
