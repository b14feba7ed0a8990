/*
 * Lists subject subcategories as selectable items, highlighting one selected row. Tapping a row
 * calls the listener with that subcategory and position, then moves the selection there and
 * rebinds every row so the old highlight is cleared and the new one drawn.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.SubcategoryViewHolder> {

    private List<ModelSubjectSubcategory> subcategories;
    private OnSubcategoryClickListener listener;
    private Context context;
    /**
     * Selection is stored as a list index, starting at 0 so the first row is highlighted before
     * any tap; it is not adjusted when the list changes, so it stays on the same index rather than
     * the same item.
     */
    private int selectedPosition = 0;

    public SubcategoryAdapter(Context context, List<ModelSubjectSubcategory> subcategories) {
        this.context = context;
        this.subcategories = subcategories;
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder holder, int position) {
        try {
            ModelSubjectSubcategory data = subcategories.get(position);
            holder.subcategoryName.setText(data.getName());
            // Both branches set the background, so a recycled row never keeps a stale highlight;
            // text is white in either state and only the background marks the selection.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundResource(R.drawable.password_back_new);
                holder.subcategoryName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_unselected_bg);
                holder.subcategoryName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }

        } catch (Exception ex) {
            // A failed bind is logged and skipped rather than crashing the list.
            DebugLog.logException(ex);
        }
    }

    // Method to set the OnSubcategoryClickListener from the outside
    public void setOnSubcategoryClickListener(OnSubcategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_dream_role, parent, false);
        return new SubcategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    // Interface to handle subcategory click events
    public interface OnSubcategoryClickListener {
        void onSubcategoryClick(ModelSubjectSubcategory subcategory, int position);
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subcategoryName;

        public SubcategoryViewHolder(View itemView) {
            super(itemView);
            subcategoryName = itemView.findViewById(R.id.dreamRole);
            // Set a click listener for the subcategory name TextView
            subcategoryName.setOnClickListener((View view) -> {
                int position = getAdapterPosition();
                // Without a listener, taps change nothing, not even the selection.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // Taps made while the row is being removed (position -1) are ignored.
                    listener.onSubcategoryClick(subcategories.get(position), position);
                    selectedPosition = position; // Update the selected position
                    // A full rebind is needed because the previously selected row must also be
                    // redrawn with the unselected background.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
