/*
 * Binds publication records into clickable cards that show a title, a reformatted publish date, a
 * localized volume line and an icon loaded over the network. The icon URL is built by putting the
 * base URL of ApiClient's plain Retrofit client in front of the icon path. Binding runs inside a
 * try block, so an exception while filling one row is logged through DebugLog and that row stays
 * partly filled instead of crashing the list. Taps anywhere on a row go to an optional
 * OnPublicationClickListener with the publication and its position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

/**
 * This  class is used to create adapter for Publications.
 */

public class PublicationAdapter extends RecyclerView.Adapter<PublicationAdapter.PublicationViewHolder>
{
    private Context context;
    private List<ModelPublication> publications;
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnPublicationClickListener listener = null;
    /**
     * Rebuilt on each bind, with the category placeholder used both while the icon loads and when
     * loading fails.
     */
    private RequestOptions requestOptions;

    public PublicationAdapter(Context context, List<ModelPublication> publications)
    {
        this.context = context;
        this.publications = publications;
    }

    @NonNull
    @Override
    public PublicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publication, parent, false);
        return new PublicationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PublicationViewHolder holder, int position) {

        ModelPublication publication = publications.get(position);
        // A null entry is skipped entirely, so the recycled row keeps its earlier content.
        if (publication != null) {
            try {

                String inputDate;
                String inputDateFormat;
                String outputDateFormat;

                inputDate = publication.getPublishedDate();
                // AppUtils.convertDateFormat reads the stored date with this pattern and writes it
                // out with the output pattern: a short month name, a two-digit day and a
                // four-digit year.
                inputDateFormat = "yyyy-MM-dd HH:mm:ss";
                outputDateFormat = "MMM dd, yyyy";

                holder.title.setText(publication.getPublication());
                holder.date.setText(AppUtils.convertDateFormat(inputDate,inputDateFormat,outputDateFormat));

                // R.string.volume is a format string, and the volume number is substituted into
                // it.
                String volume = context.getResources().getString(R.string.volume,publication.getVolumeNumber());
                holder.volumeNumber.setText(volume);

                requestOptions = new RequestOptions();
                requestOptions = requestOptions.placeholder(R.mipmap.category_placeholder);
                requestOptions = requestOptions.error(R.mipmap.category_placeholder);

                if (publication.getIcon() != null && publication.getIcon().length() > 0) {

                    DebugLog.logInfo("Position : ",String.valueOf(position));
                }

                // The icon is requested from the base URL followed by the icon path, and the
                // placeholder set above shows while loading and on failure.
                Glide.with(context).load(ApiClient.getPlainRetrofit().baseUrl() + publication.getIcon()).apply(requestOptions).into(holder.image);


            }catch (Exception e){
                DebugLog.logException(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return publications.size();
    }

    /**
     * Replaces any earlier listener, and the holders read this field at tap time.
     */
    public void setOnItemClickListener (OnPublicationClickListener clickListener) {
        listener = clickListener;
    }

    public interface OnPublicationClickListener
    {
        void onPublicationClick(ModelPublication publication,  int position);
    }

    public class PublicationViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView image;
        AppCompatTextView title;
        AppCompatTextView date;
        AppCompatTextView volumeNumber;

        public PublicationViewHolder(@NonNull View itemView) {
            super(itemView);

            CardView card = itemView.findViewById(R.id.publicationCard);
            image = itemView.findViewById(R.id.publicationImage);
            title = itemView.findViewById(R.id.publicationTitle);
            volumeNumber = itemView.findViewById(R.id.volumeNo);
            date = itemView.findViewById(R.id.publicationDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition() yields the holder's adapter position; a negative value means the row is
                    // no longer bound, so the click is dropped.
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0)
                    {
                        listener.onPublicationClick(publications.get(position), position);
                    }

                }
            });
        }
    }
}
