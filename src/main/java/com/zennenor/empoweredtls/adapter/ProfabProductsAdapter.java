/*
 * Shows product cards with a name, description, thumbnail and a compare radio button, and reports
 * card taps and compare taps to one OnProductClickListener. Thumbnails load through Glide from the
 * API server's base URL plus the product's relative thumbnail path, falling back to a placeholder
 * when the path is empty or the load fails. Compare state lives in comparedIds, keyed by product
 * id rather than row: a compare tap first lets the listener act on the radio button, then records
 * the id if the button is still checked, and each bind sets the button from that list so a
 * recycled row does not show another product's state. refreshList rebinds every row after the
 * caller changes the list.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelProfabProducts;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

public class ProfabProductsAdapter extends RecyclerView.Adapter<ProfabProductsAdapter.ProductViewHolder> {
    private Context context;
    private List<ModelProfabProducts> products;
    /**
     * Ids of the products whose compare button stayed checked after its click, so a recycled row
     * shows its own product's state.
     */
    private List<Integer> comparedIds = new ArrayList<>();

    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public ProfabProductsAdapter(Context context, List<ModelProfabProducts> products) {
        // Kept to start Glide loads and fetch the placeholder drawable; the product list is stored
        // by reference and must be non-null.
        this.context = context;
        this.products = products;
    }

    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ModelProfabProducts product = products.get(position);
        // A null entry skips the bind, so that holder keeps the text, check state and image it
        // showed before.
        if (product!=null) {
            holder.productTitle.setText(product.getProductName());
            holder.productDetails.setText(product.getProductDescription());
            // contains uses equals on the id; e.g. with comparedIds holding 7 and 12, product 12
            // is shown checked and product 9 unchecked.
            holder.compareRadio.setChecked(comparedIds.contains(product.getProductId()));
            // Rebuilt on each bind; the placeholder also serves as the error image.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.placeholder(R.mipmap.swayam_placeholder);
            requestOptions = requestOptions.error(R.mipmap.swayam_placeholder);
            // A null or empty thumbnail falls back to the placeholder.
            if (product.getThumbnail() != null && product.getThumbnail().length() > 0) {
                RequestManager requestManager = Glide.with(context);
                // The placeholder and error image are set on this RequestManager's default
                // options, so the load below needs no apply call.
                requestManager.setDefaultRequestOptions(requestOptions);
                // The relative thumbnail path is appended directly to the Retrofit base URL.
                requestManager.load(ApiClient.getPlainRetrofit().baseUrl() + product.getThumbnail())
                        .into(holder.productImage);
            } else {
                // Setting the placeholder here also clears an image a recycled holder may still
                // show from another product.
                holder.productImage.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        }
    }

    /*---------------------------------------------------------------------------------
    |          ViewHolder class
    ----------------------------------------------------------------------------------*/
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView productImage;
        private AppCompatTextView productTitle;
        private AppCompatTextView productDetails;
        private CardView cardView;
        private RadioButton compareRadio;
        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            productTitle = itemView.findViewById(R.id.productTitle);
            productDetails = itemView.findViewById(R.id.productDetails);
            cardView = itemView.findViewById(R.id.cardProductDetails);
            compareRadio = itemView.findViewById(R.id.radio_compare_products);
            /* Listen to clicks on product card */
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 during removal or before layout; the check below skips it.
                    int position = getAdapterPosition();
                    if (listener!=null && position >=0) {
                        listener.onProductClicked(products.get(position));
                    }
                }
            });
            /* Listen to clicks on the compare radio button */
            compareRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener!=null && position >=0) {
                        // The listener runs first and gets the button itself, so it may change the
                        // check state; the id is recorded only if the button is still checked
                        // afterwards.
                        listener.onCompareToggled(products.get(position), compareRadio);
                        // Each tap that leaves the button checked appends the id again, so
                        // duplicates can build up; contains still answers true for them.
                        if (compareRadio.isChecked())
                            comparedIds.add(products.get(position).getProductId());
                    }
                }
            });
        }
    }

    /*---------------------------------------------------------------------------------
    |          Custom Listener
    ----------------------------------------------------------------------------------*/
    private OnProductClickListener listener;
    /**
     * onProductClicked handles card taps and onCompareToggled compare-button taps.
     */
    public interface OnProductClickListener {
        void onProductClicked(ModelProfabProducts product);
        void onCompareToggled(ModelProfabProducts product, RadioButton radioButton);
    }

    /**
     * Replaces any earlier listener; with null, card taps are ignored and compare taps record
     * nothing.
     */
    public void setOnProductClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profab_product, parent, false);
        return new ProductViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no cards.
        return products.size();
    }

    /**
     * Rebinds all rows, re-reading the list and comparedIds; call it after changing the list in
     * place.
     */
    public void refreshList() { notifyDataSetChanged(); }
}
