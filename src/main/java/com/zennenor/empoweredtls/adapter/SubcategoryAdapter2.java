/*
 * Lists course subcategories by name in a RecyclerView and reports row taps to a listener set
 * through setOnSubcategoryClickListener. The list is kept by reference, so changes by the caller
 * show once the adapter is notified.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.karnatak.R;

import java.util.List;

public class SubcategoryAdapter2 extends RecyclerView.Adapter<SubcategoryAdapter2.SubcategoryViewHolder> {
    private List<ModelCourseSubcategory> subcategories;
    /**
     * Null until set; taps made while it is null are ignored.
     */
    private OnSubcategoryClickListener listener = null;

    public interface OnSubcategoryClickListener {
        void onSubcategoryClick(ModelCourseSubcategory item, int position);
    }
    public SubcategoryAdapter2(Context context, List<ModelCourseSubcategory> subcategories) {
        this.subcategories = subcategories;
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_item, parent, false);
        return new SubcategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder holder, int position) {
        // The name is the only value written per bind.
        ModelCourseSubcategory item = subcategories.get(position);

        holder.subcategoryName.setText(
                item.getName()
        );
    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subcategoryName;

        public SubcategoryViewHolder(View view) {
            super(view);
            subcategoryName = (AppCompatTextView) view.findViewById(R.id.subcategoryName);
            AppCompatTextView progressText = (AppCompatTextView) view.findViewById(R.id.progressText);
            ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.categoryProgress);

            // The whole row is the tap target. The position is read when tapped, so a moved row
            // reports its current index, and a negative NO_POSITION during removal drops the tap.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    if ((listener != null) && (pos >= 0)) {
                        listener.onSubcategoryClick(subcategories.get(pos),pos);
                    }
                }
            });
        }
    }

    public void setOnSubcategoryClickListener(OnSubcategoryClickListener listener) {
        this.listener = listener;
    }
}
