package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.CompetencySkill;
import com.zennenor.karnatak.R;

import java.util.List;

/**
 * Lists competency skills and reports taps to an optional listener.
 */
public class CompetencySkillAdapter extends RecyclerView.Adapter<CompetencySkillAdapter.CompetencySkillViewHolder> {

    private List<CompetencySkill> skills;
    public CompetencySkillAdapter(Context context, List<CompetencySkill> skills) {
        this.skills = skills;
    }

    @Override
    public void onBindViewHolder(CompetencySkillViewHolder holder, int position) {

        CompetencySkill skillInfo = skills.get(position);
        holder.skillText.setText(skillInfo.getCompetencySkill());
    }

    public class CompetencySkillViewHolder extends RecyclerView.ViewHolder {

        TextView skillText;

        public CompetencySkillViewHolder(View view) {
            super(view);
            skillText = (TextView) view.findViewById(R.id.competencySkilltxt);

            // Set a click listener to the item view
            view.setOnClickListener(view2 -> {
                // getAdapterPosition() gives the current adapter position; negative means unbound, so the click is
                // dropped.
                int position = getAdapterPosition();
                if (listener != null && position >= 0) {
                    // Call the interface method with the clicked CompetencySkill and its position
                    listener.onSkillClick(skills.get(position), position);
                }
            });
        }
    }
    // Define the interface for handling the click event
    public interface OnSkillClickListener {
        void onSkillClick(CompetencySkill skill, int position);
    }
    // Method to set the listener
    public void setOnSkillClickListener(OnSkillClickListener listener) {
        this.listener = listener;
    }
    /**
     * Stays null until setOnSkillClickListener is called; clicks are ignored until then.
     */
    private OnSkillClickListener listener;
    @Override
    public CompetencySkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_competencyskill, parent, false);
        return new CompetencySkillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }
}
