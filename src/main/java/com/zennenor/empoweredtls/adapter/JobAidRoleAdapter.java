/*
 * Lists job aid roles in a RecyclerView. Each row shows a title, an editor name and an icon chosen
 * by file type, plus either a download button or launch and delete buttons. The buttons shown
 * depend on whether the app's internal JobAid folder already holds a file named after the last
 * segment of the role's content path. That check runs again on every bind. Button taps go to three
 * optional listeners, each set on its own, along with the role and its adapter position.
 * refreshItem rebinds one row so the file check runs again, for example after the file is fetched
 * or removed.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.zennenor.karnatak.R;

import java.io.File;
import java.util.List;

public class JobAidRoleAdapter extends RecyclerView.Adapter<JobAidRoleAdapter.JobAidViewHolder> {

    /**
     * Each listener may stay null, and taps on its button are then ignored.
     */
    private DownloadListener downloadListener;
    private DeleteListener deleteListener;
    private LaunchListener launchListener;

    /**
     * Used to reach internal storage and to load the icon drawables during binding.
     */
    private Context context;
    private List<ModelJobAidRole> roles;

    public JobAidRoleAdapter(Context context, List<ModelJobAidRole> roles) {
        this.context = context;
        this.roles = roles;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setLaunchListener(LaunchListener launchListener) {
        this.launchListener = launchListener;
    }

    public interface DeleteListener {

        void onDeleteClicked(ModelJobAidRole role, int position);
    }

    public interface DownloadListener {

        void onDownloadClicked(ModelJobAidRole role, int position);
    }

    public interface LaunchListener {

        void onLaunchClicked(ModelJobAidRole role, int position);
    }

    // ViewHolder
    public class JobAidViewHolder extends RecyclerView.ViewHolder {

        // Widgets
        public AppCompatTextView titleText, editedByText;
        public AppCompatImageView iconView;
        /**
         * The three action buttons are text views. Binding shows either download alone, or launch
         * together with delete.
         */
        public AppCompatTextView downloadButton, launchButton, deleteButton;

        public JobAidViewHolder(View itemView) {
            super(itemView);

            // Initialize Widgets
            titleText = itemView.findViewById(R.id.title);
            editedByText = itemView.findViewById(R.id.editedBy);
            AppCompatTextView dateText = itemView.findViewById(R.id.modifiedDate);
            iconView = itemView.findViewById(R.id.itemIcon);
            downloadButton = itemView.findViewById(R.id.buttonDownload);
            launchButton = itemView.findViewById(R.id.buttonLaunch);
            deleteButton = itemView.findViewById(R.id.buttonDelete);

            // Handle click on download
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (downloadListener != null && position >= 0)
                        downloadListener.onDownloadClicked(roles.get(position), position);
                }
            });

            // Handle click on launch
            launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (launchListener != null && position >= 0)
                        launchListener.onLaunchClicked(roles.get(position), position);
                }
            });

            // Handle click on delete
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (deleteListener != null && position >= 0)
                        deleteListener.onDeleteClicked(roles.get(position), position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(JobAidViewHolder holder, int position) {
        // Model Job Aid Role
        ModelJobAidRole role = roles.get(position);
        // Text fields are set on every bind. The rest of the method decides button visibility and
        // the icon.
        holder.titleText.setText(role.getTitle());
        holder.editedByText.setText(role.getUserName());

        //Check Existence of file
        ContextWrapper contextWrapper = new ContextWrapper(context);
        File directory = contextWrapper.getFilesDir();
        File jobAidFolder = new File(directory, "JobAid");
        if (!jobAidFolder.exists()) {
            // Creates the folder on the first bind that finds it missing. If it can't be created,
            // the exists check below finds no file and the row offers download.
            jobAidFolder.mkdirs();
        }
        // The local file name is the text after the last slash of the content path, so
        // docs/guide.pdf gives guide.pdf. With no slash, lastIndexOf returns -1 and the whole path
        // is used. A null content throws, since nothing in this method catches exceptions.
        String Path = role.getContent();
        int pos = Path.lastIndexOf("/");
        String SubPath = Path.substring(pos + 1);
        File file = new File(jobAidFolder, SubPath);
        // A directory with the same name counts as not downloaded. All three buttons are set in
        // both branches, so a recycled row never keeps stale visibility.
        if (file.exists() && !file.isDirectory()) {
            holder.downloadButton.setVisibility(View.GONE);
            holder.launchButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.launchButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }

        // Lower-casing makes the match ignore case, so PDF and pdf pick the same icon. A null file
        // type throws here.
        String fileName = role.getFileType().toLowerCase();
        switch (fileName) {
            //Image
            case "png":
            case "bnp":
            case "jpg":
            case "bmp":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.photo_icon_with_bg));
                break;
            //video
            case "wmv":
            case "mp4":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.video_icon_with_bg));
                break;
            //Audio
            case "mp3":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.audio_icon_with_bg));
                break;
            //Doc
            case "docx":
            case "dom":
            case "doc":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.doc_icon_with_bg));
                break;
            //Excel
            case "xlsx":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.excel_icon_with_bg));
                break;
            //PPt
            case "ppt":
            case "pptm":
            case "pptx":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ppt_icon_with_bg));
                break;
            //PDF
            case "pdf":
                holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.pdf_icon_with_bg));
                break;
            // An unlisted type sets no icon, so a recycled row keeps the icon of the role it
            // showed before.
            default:
                break;
        }

    }


    @Override
    public JobAidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate View
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_job_aid_role, parent, false);

        // Return View
        return new JobAidViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // Return Job Aid Role List Size
        return roles.size();
    }

    /**
     * Rebinds a single row, which repeats the file existence check and updates the buttons.
     */
    public void refreshItem(int position) { notifyItemChanged(position); }
}
