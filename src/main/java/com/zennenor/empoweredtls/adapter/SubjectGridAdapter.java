/*
 * Fills a grid of subject cards, each with the subject name, an icon chosen from the subject code
 * and a background color that cycles through six colors by position. Views are reused through
 * convertView, so every call rebinds the text, icon, color, tag and click handler. Card taps
 * report the subject and its position to the listener set with setOnSubjectClickListener, and are
 * ignored while none is set.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

public class SubjectGridAdapter extends BaseAdapter {
    OnSubjectClickListener listener;
    private Context context;
    private List<ModelMasterSubjects> subjects;

    //constructor
    public SubjectGridAdapter(Context context, List<ModelMasterSubjects> subjectList) {
        this.context = context;
        subjects = subjectList;
    }

    public void setOnSubjectClickListener(OnSubjectClickListener onSubjectClickListener) {
        listener = onSubjectClickListener;
    }


    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the item id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vView = convertView;

        // A recycled view is reused as it is, and only a missing one is inflated. It is inflated
        // with no parent, so layout parameters from the grid are not applied at inflation.
        if (vView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vView = inflater.inflate(R.layout.grid_item_master_subjects, null);
        }

        // The palette is rebuilt on each call and cycled with colors[position % 6], so positions 0
        // and 6 share the first color and position 7 gets the second.
        int[] colors = new int[]{Color.parseColor("#FCAAE1"), Color.parseColor("#EE9090"),
                Color.parseColor("#6C9BE2"), Color.parseColor("#A5DCA7"),
                Color.parseColor("#F6E994"), Color.parseColor("#76C2D2")};

        AppCompatTextView subjectText = (AppCompatTextView) vView.findViewById(R.id.subject);
        AppCompatImageView subjectIcon = (AppCompatImageView) vView.findViewById(R.id.img_subject);
        final CardView subjectCard = (CardView) vView.findViewById(R.id.card_subject);
        RelativeLayout subjectItemLayout = (RelativeLayout) vView.findViewById(R.id.item_subject);
        final ModelMasterSubjects subject = subjects.get(position);
        subjectItemLayout.setBackgroundColor(colors[position % 6]);
        // The position is stored on the card because a reused card can be bound to another
        // position; the tag always holds the latest one, which the click reads.
        subjectCard.setTag(position);
        subjectText.setText(subject.getName());
        // The value returned for the subject code is used as a drawable resource id.
        subjectIcon.setImageResource(SubjectIcons.getSubjectIconResource(subject.getCode()));
        subjectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag rather than the outer position, so the tap matches the card's
                // current binding.
                int position = (int) subjectCard.getTag();
                //if listener and position is valid
                if (listener != null && position >= 0)
                    listener.onSubjectClick(subjects.get(position), position);
            }
        });

        return vView;
    }


    //interface for passing a click call back to implementation
    public interface OnSubjectClickListener {
        void onSubjectClick(ModelMasterSubjects subject, int position);
    }


}
