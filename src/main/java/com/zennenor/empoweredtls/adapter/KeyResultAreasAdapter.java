/*
 * Binds key result area records to RecyclerView rows showing the area's description, its extra
 * details, the user who last changed it and a reformatted modification date. onCreateViewHolder
 * inflates a row whose holder finds the text views and attaches a click handler to the details
 * view, and onBindViewHolder fills those views from the record at the row's position. Taps on the
 * details go to the OnKeyResultAreaClickListener held in the listener field, which stays null, and
 * taps do nothing, until setOnKeyResultAreaClickListener is called.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelKeyResultArea;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;

public class KeyResultAreasAdapter extends RecyclerView.Adapter<KeyResultAreasAdapter.KeyResultAreaViewHolder> {
    private List<ModelKeyResultArea> keyResultAreas;

    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public KeyResultAreasAdapter(Context context, List<ModelKeyResultArea> keyResultAreas) {
        // The list itself is kept, not a copy, and read by getItemCount, every bind and every tap;
        // it must be non-null. The context parameter is not stored.
        this.keyResultAreas = keyResultAreas;
    }

    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(KeyResultAreaViewHolder holder, int position) {
        // The position is in 0..getItemCount()-1 as long as the caller notifies the adapter after
        // changing the list.
        ModelKeyResultArea keyResultArea = keyResultAreas.get(position);
        holder.keyResultArea.setText(keyResultArea.getKeyResultAreaDescription());
        holder.keyResultAreaDetails.setText(keyResultArea.getAdditionalDescription());
        // The user text comes from getUserName on the record.
        holder.updatedBy.setText(keyResultArea.getUserName());
        // Reads the stored date with the first pattern and writes it with the second, giving a
        // month abbreviation, two-digit day and four-digit year; unmatched input shows whatever
        // AppUtils.convertDateFormat returns for it.
        String modifiedDate = AppUtils.convertDateFormat(keyResultArea.getModifiedDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        holder.updatedDate.setText(modifiedDate);
    }

    /*---------------------------------------------------------------------------------
    |          ViewHolder class
    ----------------------------------------------------------------------------------*/
    public class KeyResultAreaViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView updatedBy;
        public AppCompatTextView updatedDate;
        public AppCompatTextView keyResultArea;
        public AppCompatTextView keyResultAreaDetails;

        public KeyResultAreaViewHolder(View itemView) {
            super(itemView);
            keyResultArea = itemView.findViewById(R.id.keyResultArea);
            keyResultAreaDetails = itemView.findViewById(R.id.keyResultAreaDetails);
            AppCompatTextView updatedDateText = itemView.findViewById(R.id.updatedDateText);
            updatedBy = itemView.findViewById(R.id.updatedBy);
            updatedDate = itemView.findViewById(R.id.updatedDate);
            // Only the details view is clickable here; other parts of the row get no handler from
            // this adapter.
            keyResultAreaDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is returned while the row is being removed or not yet laid out, and the
                    // check below skips it so the list is never indexed with it.
                    int position = getAdapterPosition();
                    if (listener!=null && position >=0) {
                        listener.onKeyResultAreaClicked(keyResultAreas.get(position), position);
                    }
                }
            });
        }
    }

    /*---------------------------------------------------------------------------------
    |          Custom Listener
    ----------------------------------------------------------------------------------*/
    private OnKeyResultAreaClickListener listener;
    /**
     * Receives the tapped record and its adapter position.
     */
    public interface OnKeyResultAreaClickListener {
        void onKeyResultAreaClicked(ModelKeyResultArea keyResultArea, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of taps.
     */
    public void setOnKeyResultAreaClickListener(OnKeyResultAreaClickListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public KeyResultAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_result_area, parent, false);
        return new KeyResultAreaViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows nothing.
        return keyResultAreas.size();
    }
}
