/*
 * Shows media albums as a list of clickable cards, each labelled with the album name.
 * onCreateViewHolder inflates a media card, and onBindViewHolder sets its title from the model at
 * that position. Each MediaViewHolder forwards card taps to an optional OnMediaClickListener with
 * the album and its position. The list passed to the constructor is kept by reference, and the
 * Context argument is not stored.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.karnatak.R;

import java.util.List;

public class MediaLibraryAdapter2 extends RecyclerView.Adapter<MediaLibraryAdapter2.MediaViewHolder>{

    /**
     * Shared with the caller, and its size drives getItemCount.
     */
    List<ModelMediaLibrary> libraries;
    private OnMediaClickListener listener = null;

    public MediaLibraryAdapter2(Context context, List<ModelMediaLibrary> libraries)
    {

        this.libraries = libraries;

    }

    public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener)
    {
        this.listener = onMediaClickListener;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_list, parent, false);
        return new MediaViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        ModelMediaLibrary library = libraries.get(position);

        // A null entry leaves the title untouched, so a recycled card keeps the previous album's
        // name.
        if (library != null){

            holder.title.setText(library.getAlbumName());

        }
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

    public interface OnMediaClickListener
    {
        void onMediaClick(ModelMediaLibrary library, int position);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder{

        CardView card;
        AppCompatTextView title;

        public MediaViewHolder(View itemView)
        {
            super(itemView);

            card = itemView.findViewById(R.id.cardMediaTitle);
            title = itemView.findViewById(R.id.mediaTitle);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the holder has no adapter position (-1) or before a
                    // listener is set.
                    int position = getAdapterPosition();

                    if(listener != null && position >= 0)
                    {
                        listener.onMediaClick(libraries.get(position), position);
                    }

                }
            });
        }

    }
}
