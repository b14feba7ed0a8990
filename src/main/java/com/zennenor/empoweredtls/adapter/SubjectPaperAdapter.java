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
 * ArrayAdapter for a grid of subject cards. Each cell shows the subject name, an icon picked from
 * the subject code, and a background colour that cycles through six colours by position. Cells
 * reuse convertView when one is given. A tap reads the position stored in the card's tag and
 * reports that item to the listener, if one is set.
 */
public class SubjectPaperAdapter extends ArrayAdapter<ModelSubjectSubcategory> {

    public interface OnSubjectClickListener {
        void onSubjectClick(ModelSubjectSubcategory item, int position);
    }

    private List<ModelSubjectSubcategory> subjects;
    /**
     * Null until setOnSubjectClickListener is called; taps are ignored until then.
     */
    OnSubjectClickListener listener;

    public SubjectPaperAdapter(Context context, int resource, List<ModelSubjectSubcategory> subjects) {
        super(context, resource, subjects);
        this.subjects = subjects;
    }

    public void setOnSubjectClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Counts the same list given to the superclass, so both agree on the size.
        return this.subjects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid = convertView;
        if (grid == null) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. Inflating with a
            // null parent means layout parameters on the XML root are not applied.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            grid = inflater.inflate(R.layout.offline_paper_item, (ViewGroup) null);
        }
        // Card background colours, cycled by position
        int[] colors = {Color.parseColor("#FCAAE1"), Color.parseColor("#EE9090"), Color.parseColor("#6C9BE2"), Color.parseColor("#A5DCA7"), Color.parseColor("#F6E994"), Color.parseColor("#76C2D2")};
        AppCompatTextView textView = (AppCompatTextView) grid.findViewById(R.id.subject);
        final CardView cardView = (CardView) grid.findViewById(R.id.card_subject);
        RelativeLayout layoutBackground = (RelativeLayout) grid.findViewById(R.id.item_paper);
        AppCompatImageView imageView = (AppCompatImageView) grid.findViewById(R.id.img_subject);
        ModelSubjectSubcategory item = this.subjects.get(position);
        // position % 6 stays within the six-entry array. For example, position 7 gives index 1,
        // the second colour, so adjacent cells differ and the pattern repeats every six.
        layoutBackground.setBackgroundColor(colors[position % 6]);
        // A reused cell may now show a different position, so the tag carries the current one for
        // the click handler to read.
        cardView.setTag(Integer.valueOf(position));
        textView.setText(item.getName().toLowerCase());
        // SubjectIcons maps the subject code to a drawable resource id.
        imageView.setImageResource(SubjectIcons.getSubjectIconResource(item.getCode()));
        cardView.setTag(Integer.valueOf(position));
        textView.setText(item.getName());
        // A new listener is set on every getView call, replacing the one from the cell's previous
        // position.
        cardView.setOnClickListener(v -> {
            int pos = (Integer) cardView.getTag();
            if (this.listener != null && pos >= 0) {
                this.listener.onSubjectClick(this.subjects.get(pos), pos);
            }
        });
        return grid;
    }
}
