/*
 * Lists offline-stored items (assessments and downloaded files), each with a title, a source
 * description, an optional section strip, and play and delete controls. The title comes from the
 * question type or, for files, from the MIME type of the path held in the description. The
 * description line comes from a value the repository looks up by module id. Play and delete taps
 * go to the listener registered through setSectionActionListener, with the item and its current
 * adapter position. After the caller edits the list it must call refreshItems so the rows redraw.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.lxp.db.AssessmentRepository;
import app.model.AssessmentQuestion;

import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;

public class OfflineModelSectionAdapter extends RecyclerView.Adapter<OfflineModelSectionAdapter.SectionViewHolder> {

    /**
     * Held by reference. Deleting from the caller's list changes what getItemCount and the click
     * handlers see, which is why refreshItems must follow such an edit.
     */
    private List<AssessmentQuestion> sections;
    private SectionActionListener listener;
    /**
     * Built once per adapter from the given context and queried on every bind.
     */
    private AssessmentRepository repository;
    private Context context;

    public interface SectionActionListener {
        void onPlay(AssessmentQuestion item, int position);
        void onDelete(AssessmentQuestion item, int position);
    }

    public OfflineModelSectionAdapter(Context context,  List<AssessmentQuestion> sections) {
        this.context=context;
        this.sections = sections;
         repository=new AssessmentRepository(context);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_offline_model_section, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        AssessmentQuestion currentPosition=sections.get(position);

        // Only the type "Assessment" (ignoring case) gets the practice-test title and start label.
        // Every other type is handled as a file and labelled Play.
        if(currentPosition.getQuestionType().equalsIgnoreCase("Assessment")) {
            holder.moduleTitle.setText(context.getResources().getString(R.string.title_practice_test));
            holder.playButton.setText(context.getResources().getString(R.string.startAssessment));
        }
        else {
            holder.playButton.setText(context.getResources().getString(R.string.play));
            // Title depends on the MIME type of the stored file
            if(AppUtils.getMimeType(currentPosition.getDescription()).equalsIgnoreCase("application/vnd.ms-powerpoint") || AppUtils.getMimeType(currentPosition.getDescription()).equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                // Both the older .ppt type and the newer .pptx type count as a presentation.
                holder.moduleTitle.setText(context.getResources().getString(R.string.title_presentation));
            }
            else if(AppUtils.getMimeType(currentPosition.getDescription()).equalsIgnoreCase("application/pdf")) {
                holder.moduleTitle.setText(context.getResources().getString(R.string.title_study_material));
            }
            else if(AppUtils.getMimeType(currentPosition.getDescription()).equalsIgnoreCase("video/mp4")) {
                holder.moduleTitle.setText(context.getResources().getString(R.string.video));
            }
        }
        // The value stored for this module id picks the description line. If it is null or matches
        // none of the three tags, the description is cleared.
        String email=repository.getValueById(currentPosition.getModuleId());

        if(email!=null) {
            // The match ignores case, so "StateLevel" and "statelevel" both give "State content".
            if (email.equalsIgnoreCase("stateLevel")) {
                holder.moduleDescription.setText("State content");
            } else if (email.equalsIgnoreCase("teacher")) {
                holder.moduleDescription.setText("teacher content");
            } else if (email.equalsIgnoreCase("additional")) {
                holder.moduleDescription.setText("addition content");
            } else {
                holder.moduleDescription.setText("");
            }
        }
        else
            holder.moduleDescription.setText("");
            // setText replaces whatever text the recycled view already shows, so the title holds
            // the "Section: " label and only this row's value.
            if(currentPosition.getAssessmentId()!=0) {
                // Rows are recycled, so visibility is set in both branches. A zero assessment id
                // uses GONE, which removes the strip's space as well as hiding it.
                holder.sectionTitleLayout.setVisibility(View.VISIBLE);
                holder.sectionTitle.setText("Section: " + currentPosition.getUserId());
            }
            else
                holder.sectionTitleLayout.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row and recounts items.
     */
    public void refreshItems() { notifyDataSetChanged(); }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView sectionTitle, moduleTitle, moduleDescription;
        RelativeLayout sectionTitleLayout, playLayout, deleteLayout;
        AppCompatButton playButton;

        private SectionViewHolder(View view) {
            super(view);
            sectionTitle = (AppCompatTextView) view.findViewById(R.id.sectionTitle);
            moduleTitle = (AppCompatTextView) view.findViewById(R.id.moduleTitle);
            moduleDescription = (AppCompatTextView) view.findViewById(R.id.moduleDescription);
            sectionTitleLayout = (RelativeLayout) view.findViewById(R.id.SectionTitleLayout);
            playLayout = (RelativeLayout) view.findViewById(R.id.playLayout);
            deleteLayout = (RelativeLayout) view.findViewById(R.id.deleteLayout);
            playButton = (AppCompatButton) view.findViewById(R.id.playButton);


            // The position is read at tap time rather than bind time so it matches the row's
            // current place. It is negative (NO_POSITION) while the row is being removed or the
            // adapter awaits a layout pass, and such taps are dropped, as are taps made before a
            // listener is set.
            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    if ((listener != null) && (pos >= 0)) {
                        listener.onPlay(sections.get(pos),pos);
                    }
                }
            });

            // Same position and listener checks as play. The adapter itself removes nothing: the
            // listener must edit the list and then call refreshItems.
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    if ((listener != null) && (pos >= 0)) {
                        listener.onDelete(sections.get(pos),pos);
                    }
                }
            });
        }
    }

    public void setSectionActionListener(SectionActionListener listener) {
        this.listener = listener;
    }
}
