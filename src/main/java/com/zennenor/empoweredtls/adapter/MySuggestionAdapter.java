/*
 * Binds ModelMySuggestion entries into cards with three lines: business area, detailed description
 * and status. Each line is a string resource formatted with the model's value and then parsed with
 * Html.fromHtml, so the resources can carry markup. Taps on a card go to an optional
 * OnSuggestionClickListener with the suggestion and its current adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.karnatak.R;

import java.util.List;

public class MySuggestionAdapter extends RecyclerView.Adapter<MySuggestionAdapter.SuggestionViewHolder> {

    private List<ModelMySuggestion> suggestions;
    Context context;


    public MySuggestionAdapter(List<ModelMySuggestion> suggestions, Context context) {
        this.suggestions = suggestions;
        this.context = context;

    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {

        CardView suggestionCard;
        AppCompatTextView businessAreaText, descriptionText, statusText;

        public SuggestionViewHolder(View view) {
            super(view);
            businessAreaText = (AppCompatTextView) view.findViewById(R.id.businessArea);
            descriptionText = (AppCompatTextView) view.findViewById(R.id.detailedDescription);
            statusText = (AppCompatTextView) view.findViewById(R.id.status);
            // The click listener is attached to this card rather than to the whole item view, so
            // only taps on the card are reported.
            suggestionCard = (CardView) view.findViewById(R.id.mySuggestionCard);

            // Set a click listener to the suggestion card

            suggestionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Handle item click
                    int position = getAdapterPosition();
                    // getAdapterPosition returns a negative value once the holder is no longer
                    // bound; such clicks, and any click while no listener is set, are dropped.
                    if (position >= 0 && listener != null) {

                        // Get the clicked ModelMySuggestion object
                        ModelMySuggestion clickedSuggestion = suggestions.get(position);

                        // Call the interface method with the clicked ModelMySuggestion and its position
                        listener.onSuggestionClick(clickedSuggestion, position);

                    }
                }
            });
        }

    }
    public void setOnSuggestionClickListener(OnSuggestionClickListener listener) {
        this.listener = listener;
    }
    /**
     * Null until setOnSuggestionClickListener is called.
     */
    private OnSuggestionClickListener listener;

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_suggestion, parent, false);

        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {

        ModelMySuggestion mySuggestion = suggestions.get(position);
        // A null entry is skipped, so the holder keeps whatever text it last showed.
        if (mySuggestion != null) {

            // Each getString call substitutes the model value into the resource's format argument
            // before HTML parsing, so the value is parsed as HTML together with the resource text.
            String descriptionText = context.getResources().getString(R.string.detail_description, mySuggestion.getDetailedDescription());
            String businessAreaText = context.getResources().getString(R.string.contextual_area_of_business, mySuggestion.getContextualAreaofBusiness());
            String statusText = context.getResources().getString(R.string.suggestion_status, mySuggestion.getStatus());

            // Render the formatted strings as HTML
            Spanned spannedStatus = Html.fromHtml(statusText);
            Spanned spannedDescription = Html.fromHtml(descriptionText);
            Spanned spannedBusinessArea = Html.fromHtml(businessAreaText);

            // The local strings shadow the holder's field names, so the holder prefix is what
            // selects the views here.
            holder.descriptionText.setText(spannedDescription);
            holder.statusText.setText(spannedStatus);
            holder.businessAreaText.setText(spannedBusinessArea);
        }

    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    // Define the interface for handling the click event
    public interface OnSuggestionClickListener {
        void onSuggestionClick(ModelMySuggestion suggestion, int position);
    }
}
