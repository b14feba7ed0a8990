/*
 * Binds a list of strings to rows built from the custom_product_details layout, one row per string
 * in list order. The adapter keeps the caller's list itself, not a copy. Row count and text are
 * read from that list each time they are needed.
 */
package com.zennenor.empoweredtls.profab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.karnatak.R;

import java.util.ArrayList;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.ProductViewHolder> {

    ArrayList<String> items;
    Context context;

    public ProductDetailsAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_details, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Row parity picks a branch, but both branches set colorPrimaryWhite, so every row gets
        // the same background.
        boolean even = position % 2 == 0;
        if (even)
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        else
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        holder.description.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the text view and the container once per inflated row, so rebinding does not search
     * the view tree again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public RelativeLayout container;

        public ProductViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.productDetailsText);
            container = (RelativeLayout) itemView.findViewById(R.id.customParentLay);
        }
    }
}
