/*
 * Lists policy documents with their description and last-modified date. formatDate rewrites the
 * leading year-month-day of that date as month name, day and year. Tapping anywhere on a row
 * passes that row's document to an OnPolicyDocumentClickListener, looked up when the tap happens.
 * Null entries bind nothing.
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

import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.text.DateFormatSymbols;
import java.util.List;

public class PolicyDocumentsAdapter extends RecyclerView.Adapter<PolicyDocumentsAdapter.PolicyDocumentsHolder> {

    private List<ModelPolicyDocuments> documents;
    /**
     * Null until setOnDocumentClickListener is called; taps are dropped until then.
     */
    private OnPolicyDocumentClickListener listener = null;

    public interface OnPolicyDocumentClickListener {
        void onDocumentClick(ModelPolicyDocuments document);
    }

    public class PolicyDocumentsHolder extends RecyclerView.ViewHolder {

        AppCompatTextView descriptionText, updateDateText;

        public PolicyDocumentsHolder(View itemView) {
            super(itemView);

            CardView card = itemView.findViewById(R.id.policyDocumentsCard);
            AppCompatImageView image = itemView.findViewById(R.id.policyImage);
            descriptionText = itemView.findViewById(R.id.policyDescription);
            AppCompatTextView lastUpdateText = itemView.findViewById(R.id.lastUpdateOn);
            updateDateText = itemView.findViewById(R.id.updateDate);

            // Placed on the whole item view, so a tap anywhere in the row counts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onDocumentClick(documents.get(position));
                    }
                }
            });
        }
    }

    public PolicyDocumentsAdapter(List<ModelPolicyDocuments> documents, Context context) {
        this.documents = documents;
    }

    /**
     * Rebuilds the date as month name, space, day, comma, space, year; with a month field of 07
     * the name comes from index 6. On any failure the exception is logged and whatever was
     * appended so far is returned. Examples are a string shorter than ten characters or a month
     * outside 1 to 12. The result is empty when the month lookup fails.
     */
    private String formatDate(String sendingDate) {

        StringBuilder dateBuilder = new StringBuilder();

        try {

            // Only the first ten characters are used, so any time part after the date is dropped.
            String[] dateArray = sendingDate.substring(0, 10).split("-");

            //tokens for converting month number to text
            DateFormatSymbols symbols = new DateFormatSymbols();
            // Month names come from the default locale, so they follow the device language.
            String[] months = symbols.getMonths();

            // month names are zero-based, the date's month is one-based
            dateBuilder.append(
                    months[Integer.parseInt(dateArray[1]) - 1]
            );
            dateBuilder.append(" ");
            // The day is copied as given, keeping any leading zero.
            dateBuilder.append(dateArray[2]);
            dateBuilder.append(", ");
            dateBuilder.append(dateArray[0]);

        } catch (Exception e) {
            DebugLog.logException(e);
        }

        return dateBuilder.toString();
    }

    @Override
    public void onBindViewHolder(PolicyDocumentsHolder policyDocumentsHolder, int position) {
        ModelPolicyDocuments policyDocuments = documents.get(position);

        if (policyDocuments != null) {

            policyDocumentsHolder.descriptionText.setText(
                    policyDocuments.getPolicyDescription()
            );

            String modifiedDate;
            modifiedDate = policyDocuments.getModifiedDate();

            // A null date shows as empty text, so a recycled row does not keep the previous
            // document's date.
            modifiedDate = (modifiedDate != null) ? formatDate(policyDocuments.getModifiedDate()) : "";
            policyDocumentsHolder.updateDateText.setText(modifiedDate);
        }
    }

    public void setOnDocumentClickListener(OnPolicyDocumentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PolicyDocumentsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_policy_documents, viewGroup, false);
        return new PolicyDocumentsHolder(view);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

}
