/*
 * Shows subjects as grid cards. Each card has an icon chosen from the subject name, the name
 * itself, and a background color that cycles through six fixed colors by position. Taps on a card
 * go to an optional listener with the subject at the card's current adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

public class SubjectGridAdapter2 extends RecyclerView.Adapter<SubjectGridAdapter2.SubjectViewHolder> {

    List<ModelMasterSubjects> subjects;
    private SubjectClickListener listener;
    Context context;

    public SubjectGridAdapter2(Context context, List<ModelMasterSubjects> subjects) {
        this.context = context;
        this.subjects = subjects;

    }

    public void setListener(SubjectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {

        // SubjectIcons maps the subject's name to an icon resource.
        holder.subjectImage.setImageResource(SubjectIcons.getSubjectIconResource(subjects.get(position).getName()));
        holder.subjectName.setText(subjects.get(position).getName());

        // The six colors are parsed again on every bind, and their order sets the cycle.
        int[] arrrayList = new int[]{Color.parseColor("#FCAAE1"),
                Color.parseColor("#EE9090"),
                Color.parseColor("#6C9BE2"),
                Color.parseColor("#A5DCA7"),
                Color.parseColor("#F6E994"),
                Color.parseColor("#76C2D2")};

        // The position modulo 6 picks the color, so positions 0 and 6 share the first color and
        // position 7 gets the second. The color follows the position, not the subject, so colors
        // shift when items are inserted or removed before a card.
        holder.itemContainer.setBackgroundColor(arrrayList[position % 6]);
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.offline_subject_item_grid, parent, false));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * Receives the tapped subject only; no position is passed.
     */
    public interface SubjectClickListener {
        public void onSubjectClick(ModelMasterSubjects subject);
    }

    class SubjectViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView subjectImage;
        AppCompatTextView subjectName;
        CardView cardSubject;
        RelativeLayout itemContainer;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);

            subjectImage = itemView.findViewById(R.id.img_subject);
            subjectName = itemView.findViewById(R.id.subject);
            cardSubject = itemView.findViewById(R.id.card_subject);
            itemContainer = itemView.findViewById(R.id.item_subject);

            cardSubject.setOnClickListener(v -> {
                // NO_POSITION is returned while the holder has no current item, and this check
                // keeps the list from being indexed with -1.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onSubjectClick(subjects.get(getAdapterPosition()));

            });
        }
    }
}
