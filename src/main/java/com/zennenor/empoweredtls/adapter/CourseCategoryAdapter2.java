/*
 * Shows a list of course categories as rows with the category name and an image loaded by Glide
 * from the category's image path. Taps on a row go to an optional CategoryClickListener, which
 * gets the category and its adapter position. The category list is held by reference, and each
 * bind reads the item at its position.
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

public class CourseCategoryAdapter2 extends RecyclerView.Adapter<CourseCategoryAdapter2.CategoryViewHolder> {

    private Context context;
    private List<ModelCourseCategory> categories;
    /**
     * Stays null until setListener is called, and taps are dropped until then, so a listener can
     * be attached or swapped after construction.
     */
    private CategoryClickListener listener = null;

    public CourseCategoryAdapter2(Context context, List<ModelCourseCategory> categories){
        this.context = context;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ModelCourseCategory category = categories.get(position);

        holder.titleView.setText(category.getName());
        // The placeholder shows while Glide loads the image and the same image replaces it if the
        // load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_course_image)
                .error(R.mipmap.default_course_image);

        // A null or empty path starts no Glide load, so a recycled row's image view keeps whatever
        // it last showed.
        if( (category.getImagePath()!=null) && (category.getImagePath().length()>0) ) {
            Glide.with(context).load(category.getImagePath()).apply(options).into(holder.categoryImageView);
        }
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_category, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public AppCompatImageView categoryImageView;

        public CategoryViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.textTitle);
            categoryImageView = (AppCompatImageView) v.findViewById(R.id.categoryImage);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the row is being removed, and that click is
                    // ignored rather than used as a list index.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onCategoryClick(categories.get(position), position);
                    }
                }
            });
        }
    }

    public interface CategoryClickListener {
        void onCategoryClick(ModelCourseCategory category, int position);
    }
}
