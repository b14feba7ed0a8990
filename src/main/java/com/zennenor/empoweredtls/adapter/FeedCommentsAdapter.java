/*
 * Renders a list of feed comments in a RecyclerView with two row layouts, one for comments the
 * current user wrote and one for comments by others. getItemViewType reads isSelfCommented for
 * each position and returns 0 or 1. onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder casts the holder by the same code and fills the comment text and a 12-hour
 * formatted date; rows by others also get the user name and a profile picture loaded with Glide.
 * The adapter keeps the caller's list reference, so later changes to that list show only after the
 * caller notifies the adapter.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeedCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ModelFeedCommentsDetails> comments;
    private Context context;


    public FeedCommentsAdapter(Context context, List<ModelFeedCommentsDetails> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewHolder starts null and is returned as it is when the view type is neither 0 nor 1,
        // or when inflation throws; the exception is only logged.
        RecyclerView.ViewHolder viewHolder = null;
        try {
            if (viewType == 0) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_own_comment, parent, false);
                viewHolder = new OwnCommentViewHolder(v1);
            } else if (viewType == 1) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_their_wall_feed_comment, parent, false);
                viewHolder = new OtherCommentViewHolder(v1);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ModelFeedCommentsDetails commentsDetails = comments.get(position);

            // This type code must match the one from getItemViewType, because code 0 was given an
            // OwnCommentViewHolder and code 1 an OtherCommentViewHolder; the casts below hold only
            // while all three methods use the same 0/1 mapping.
            if(holder.getItemViewType() == 0){

                OwnCommentViewHolder holderView = (OwnCommentViewHolder) holder;
                holderView.messageText.setText(commentsDetails.getComment());
                holderView.ownCommentDateText.setText(AppUtils.formatDateTime12h(commentsDetails.getCreatedDate()));
            }else{

                OtherCommentViewHolder holderView = (OtherCommentViewHolder) holder;
                holderView.commentText.setText(commentsDetails.getComment());
                holderView.nameText.setText(commentsDetails.getUserName());
                holderView.commentDateText.setText(AppUtils.formatDateTime12h(commentsDetails.getCreatedDate()));

                //profile image

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_leader_avtar)
                        .error(R.mipmap.ic_leader_avtar);

                // The image URL is the plain Retrofit client's base URL with the profile picture
                // path appended directly, with no separator added between them. The placeholder
                // shows while the image loads, and the same avatar shows if loading fails.
                Glide.with(context)
                        .load(ApiClient.getPlainRetrofit().baseUrl() + commentsDetails.getProfilePicture())
                        .apply(options)
                        .into(holderView.profileImage);
            }

        } catch (Exception e) {
            // Any exception while binding, such as a failed cast or a failing getter, is logged
            // and a short toast is shown. Views set before the exception keep their new values,
            // and the rest keep whatever the recycled holder last showed.
            DebugLog.logException(e);
            Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the current user's own comments and 1 for all others; onCreateViewHolder
        // and onBindViewHolder depend on these two codes.
        if (comments.get(position).isSelfCommented()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the message and date views of the own-comment layout, looked up once at creation so
     * each bind does not search the view tree.
     */
    public class OwnCommentViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView messageText, ownCommentDateText;

        public OwnCommentViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.message_body);
            ownCommentDateText = view.findViewById(R.id.own_comment_date);
        }
    }

    /**
     * Holds the avatar, name, comment and date views of the layout for other users' comments.
     */
    public class OtherCommentViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameText, commentText, commentDateText;
        CircleImageView profileImage;

        public OtherCommentViewHolder(View view) {
            super(view);
            profileImage = view.findViewById(R.id.profile_other_user);
            nameText = view.findViewById(R.id.name);
            commentText = view.findViewById(R.id.others_comment);
            commentDateText = view.findViewById(R.id.comment_date);
        }
    }
}
