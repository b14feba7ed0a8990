package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

/**
 * Grid adapter for subject tiles: background colors cycle by position, and each subject code is
 * mapped to an icon.
 */
public class SubjectAdapter extends ArrayAdapter<ModelSubjectSubcategory> {

    private List<ModelSubjectSubcategory> subjects;
    int layoutResId;

    public SubjectAdapter(Context context, int layoutResId, List<ModelSubjectSubcategory> subjects) {

        super(context, layoutResId, subjects);
        this.subjects = subjects;
        this.layoutResId = layoutResId;
    }
    public interface OnSubjectClickListener {
        void onSubjectClick(ModelSubjectSubcategory subject, int position);
    }

    OnSubjectClickListener listener;

    // Method to set the listener
    public void setOnSubjectClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public View getView(int position, View layout, ViewGroup parent) {

        // Create a LayoutInflater to inflate the item layout
        if (layout == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the item layout using the provided layoutResId
            layout = inflater.inflate(layoutResId, null);
        }

        // Define an array of available background colors
        int[] backgroundColors = {
                Color.parseColor("#FCAAE1"), // Light pink
                Color.parseColor("#EE9090"), // Light Red
                Color.parseColor("#6C9BE2"), // Light Blue
                Color.parseColor("#A5DCA7"), // Light Green
                Color.parseColor("#F6E994"), // Light Yellow
                Color.parseColor("#76C2D2")  // Light Teal
        };

        // Initialize UI components
        AppCompatTextView subjectTextView = layout.findViewById(R.id.subject);
        CardView subjectCard = layout.findViewById(R.id.card_subject);
        RelativeLayout subjectLayout = layout.findViewById(R.id.item_subject);
        AppCompatImageView subjectImage = layout.findViewById(R.id.img_subject);

        // Get the subject item at the current position
        ModelSubjectSubcategory subject = subjects.get(position);

        // Cycle through the background colors by position
        int backgroundColor = backgroundColors[position % backgroundColors.length];
        subjectLayout.setBackgroundColor(backgroundColor);


        // Store the position in the card's tag
        subjectCard.setTag(position);
        // Set the subject name and icon
        subjectTextView.setText(subject.getName().toLowerCase());
        // The name is set once in lowercase and then overwritten below with the original name, so
        // only the unmodified name is shown.
        subjectImage.setImageResource(SubjectIcons.getSubjectIconResource(subject.getCode()));

        subjectCard.setTag(position);
        // Set the subject name
        subjectTextView.setText(subject.getName());

        // The position is read from the tag at click time rather than captured, because a recycled
        // view's card is re-tagged on each getView.
        subjectCard.setOnClickListener(view -> {
            int clickedPosition = (Integer) subjectCard.getTag();
            if (listener != null && clickedPosition >= 0) {
                listener.onSubjectClick(subjects.get(clickedPosition), clickedPosition);
            }
        });

        return layout;
    }




}
