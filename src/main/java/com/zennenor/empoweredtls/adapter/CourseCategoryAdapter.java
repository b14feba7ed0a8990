/*
 * Shows course categories as RecyclerView rows built from list_item_course_category. Each bind
 * sets the category name and, when an image path is present, loads that image with Glide. A row
 * tap passes the category at the tapped position, and that position, to the current click
 * listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.karnatak.R;

import java.util.List;

/**
 * RecyclerView adapter for course categories; clicks go to a
 * CourseCategoryAdapter2.CategoryClickListener, if one is set.
 */
public class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<ModelCourseCategory> categories;
    /**
     * Stays null until setOnCategoryClickListener is called; the row click handler checks for null
     * before using it.
     */
    private CourseCategoryAdapter2.CategoryClickListener listener = null;

    public CourseCategoryAdapter(Context context, List<ModelCourseCategory> categories) {

        this.context = context;
        this.categories = categories;

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryNameView;
        public AppCompatImageView categoryImageView;

        public CategoryViewHolder(View view) {
            super(view);

            categoryNameView = (TextView) view.findViewById(R.id.textTitle);
            TextView progressTextView = (TextView) view.findViewById(R.id.textTitleProgress);
            categoryImageView = (AppCompatImageView) view.findViewById(R.id.categoryImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns a negative value (NO_POSITION) while the holder
                    // is not bound to a position, so the check below keeps categories.get from
                    // being called with -1.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        // The category is read from the adapter's list at click time rather than
                        // captured at bind time, so it matches the row's current position.
                        listener.onCategoryClick(categories.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_course_category, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final ModelCourseCategory ModelCourseCategory = categories.get(position);
        holder.categoryNameView.setText(ModelCourseCategory.getName());

        // The placeholder is shown while the image loads and stays when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.swayam_placeholder)
                .error(R.mipmap.swayam_placeholder);

        // A null or empty path sends no Glide request, and the image view is not touched for that
        // row.
        if (ModelCourseCategory.getImagePath() != null && ModelCourseCategory.getImagePath().length() > 0) {
            Glide.with(context)
                    .load(ModelCourseCategory.getImagePath())
                    .apply(options)
                    .into(holder.categoryImageView);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The click handler reads this field on every tap, so the listener can be set or replaced at
     * any time after the holders are created.
     */
    public void setOnCategoryClickListener(CourseCategoryAdapter2.CategoryClickListener listener) {
        this.listener = listener;
    }
}
