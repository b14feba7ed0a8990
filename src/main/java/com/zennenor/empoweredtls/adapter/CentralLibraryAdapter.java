/*
 * Shows one card per ModelCentralLibrary with the book name, language and author, and loads the
 * cover through Glide from the API base URL followed by the item's image path. Clicks on a row go
 * to an optional OnBookClickListener with the book and its current adapter position. Binding and
 * click lookup both read the list passed to the constructor, so changes to that list must be
 * followed by a notify call.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class CentralLibraryAdapter extends RecyclerView.Adapter<CentralLibraryAdapter.CentralLibraryViewHolder> {

    List<ModelCentralLibrary> libraries;
    Context context;
    private RequestOptions imageOptions;


    public CentralLibraryAdapter(List<ModelCentralLibrary> libraries, Context context) {
        this.libraries = libraries;
        this.context = context;

        // Image options are built once and reused for every row; the two resources are applied
        // through placeholder and error of RequestOptions.
        imageOptions = new RequestOptions();
        // The placeholder shows while a cover loads and the error resource shows when the load
        // fails.
        imageOptions = imageOptions.placeholder(R.mipmap.central_library_default);
        imageOptions = imageOptions.error(R.mipmap.category_placeholder);
    }
    // Interface for handling item clicks
    public interface OnBookClickListener {
        void onBookClick(ModelCentralLibrary book, int position);
    }
    /**
     * Null until setOnBookClickListener is called; the click handler checks for null, so clicks
     * before then do nothing.
     */
    private OnBookClickListener listener = null;

    // Public method to set the listener
    public void setOnBookClickListener(OnBookClickListener listener) {
        this.listener = listener;
    }

    public class CentralLibraryViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleText, authorText, languageText;
        AppCompatImageView coverImage;

        public CentralLibraryViewHolder(View view) {
            super(view);
            CardView card = (CardView) view.findViewById(R.id.centralLibraryCard);
            coverImage = (AppCompatImageView) view.findViewById(R.id.centralLibraryImage);
            titleText = (AppCompatTextView) view.findViewById(R.id.centralLibraryTitle);
            authorText = (AppCompatTextView) view.findViewById(R.id.author);
            languageText = (AppCompatTextView) view.findViewById(R.id.language);

            // Set a click listener on the item view
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() gives the holder's current adapter position; a negative value means the
                    // holder is no longer bound, so the click is ignored.
                    int position = getAdapterPosition();  // Get the position of the clicked item
                    if (listener != null && position >= 0) {
                        // Call the listener with the clicked book and its position
                        listener.onBookClick(libraries.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(CentralLibraryViewHolder holder, int position) {


        // A null entry is skipped, leaving the holder's views as they were.
        ModelCentralLibrary category = libraries.get(position);
        if(category != null) {
            holder.titleText.setText(category.getBookName());
            holder.languageText.setText(category.getLanguage());
            holder.authorText.setText(category.getAuthor());
            // This check only controls the debug log; the image load below runs for every non-null
            // item, and a path that fails to load ends on the error resource.
            if(category.getBookImage() != null && category.getBookImage().length() > 0) {

                DebugLog.logInfo("Position : ", String.valueOf(position));

            }
            // Calling into on a recycled ImageView replaces the request it had, so a
            // late-finishing load from a previous row does not overwrite this cover.
            Glide.with(context)
                    .load(ApiClient.getPlainRetrofit().baseUrl() + category.getBookImage())
                    .apply(imageOptions)
                    .into(holder.coverImage);

        }

    }

    @Override
    public CentralLibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_central_library, parent, false);
        return new CentralLibraryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }
}
