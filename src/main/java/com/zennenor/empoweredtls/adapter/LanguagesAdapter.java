/*
 * Lists the available languages and shows a check icon on the row whose code matches the
 * appLanguage field of the hosting ActivitySetting, hiding the icon on all other rows. Rows report
 * taps to an OnLanguageSelectedListener, but the adapter keeps no selection of its own: the
 * checked row moves only when appLanguage changes and refresh is called to rebind every row. The
 * context given to the constructor must therefore be an ActivitySetting, since every bind casts
 * it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.view.ActivitySetting;
import com.zennenor.karnatak.R;

import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder> {
    private List<ModelLanguage> languages;
    /**
     * Must be an ActivitySetting; any other Context makes the cast in onBindViewHolder throw
     * ClassCastException.
     */
    private Context context;

    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public LanguagesAdapter(Context context, List<ModelLanguage> languages) {
        this.context = context;
        this.languages = languages;
    }

    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        ModelLanguage language = languages.get(position);
        holder.languageTitle.setText(language.getLanguageDisplayName());
        // Case is ignored, so a code that differs from appLanguage only in letter case still
        // counts as selected; a null language code compares as not selected, while a null
        // appLanguage throws NullPointerException.
        boolean isSelected = ((ActivitySetting)context).appLanguage.equalsIgnoreCase(language.getLanguageCode());
        // Visibility is set in both cases so a recycled holder doesn't keep the icon from another
        // row; GONE frees the icon's space instead of leaving a gap.
        holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /*---------------------------------------------------------------------------------
    |          ViewHolder class
    ----------------------------------------------------------------------------------*/
    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView languageTitle;
        public AppCompatImageView selectedIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            languageTitle = itemView.findViewById(R.id.languageTitle);
            selectedIcon = itemView.findViewById(R.id.isSelected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 while the row is being removed or before layout; the check below skips
                    // it.
                    int position = getAdapterPosition();
                    if (listener!=null && position >=0) {
                        // Only reports the tap; the icon moves only after the listener's side
                        // updates appLanguage and calls refresh.
                        listener.onLanguageSelected(languages.get(position), position);
                    }
                }
            });
        }
    }

    /*---------------------------------------------------------------------------------
    |          Custom Listener
    ----------------------------------------------------------------------------------*/
    private OnLanguageSelectedListener listener = null;
    /**
     * Receives the tapped language and its adapter position.
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(ModelLanguage language, int position);
    }

    /**
     * Replaces any earlier listener; with null, taps are ignored.
     */
    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows nothing.
        return languages.size();
    }

    /**
     * Rebinds every row so each re-reads appLanguage and shows or hides its icon.
     */
    public void refresh() { notifyDataSetChanged(); }
}
