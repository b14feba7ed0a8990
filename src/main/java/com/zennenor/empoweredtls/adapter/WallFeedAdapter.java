/*
 * Renders wall feed posts in a RecyclerView. Each row shows the author, the date, the caption,
 * like and comment counts, a profile image, and a media area chosen by the post type. Image posts
 * get a nested asymmetric recycler built from a WallFeedAdapter2 over the post's contents. Video
 * posts point a VideoView at the first content item, pdf posts show a document panel, and text
 * posts hide the media card. Every remote path is appended to the plain Retrofit base URL. Taps on
 * media, play, document, like and comment go to one optional WallFeedListener, with the position
 * read at tap time.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.Assymetric.AsymmetricRecyclerView;
import com.zennenor.empoweredtls.Assymetric.AsymmetricAdapter2;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.RecyclerItemClickListener;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WallFeedAdapter extends RecyclerView.Adapter<WallFeedAdapter.WallFeedViewHolder> {

    /**
     * Used for Glide loads, color lookups, the nested media adapter and the touch helper on the
     * media list.
     */
    private Context context;
    private List<ModelWallFeedDetails> feedDetails;
    /**
     * Null until setListener is called. Most click handlers check it and skip the tap; media list
     * taps instead catch the resulting exception.
     */
    private WallFeedListener listener;

    // Constructor
    public WallFeedAdapter(Context context, List<ModelWallFeedDetails> feedDetails) {
        this.context = context;
        this.feedDetails = feedDetails;
    }

    // Interface To Handle RecyclerView Items Click
    public interface WallFeedListener {

        void onMediaItemClicked(List<ModelWallFeedContent> contents, int position);

        void onPlayVideoClicked(List<ModelWallFeedContent> contents, int position);

        void onDocumentClicked(List<ModelWallFeedContent> contents, int position);

        /**
         * Passes the row's own like icon and like-count views along with the post, so the receiver
         * can change them without rebinding.
         */
        void onLikeClicked(ModelWallFeedDetails feedDetail, int position, AppCompatImageView like, AppCompatTextView count);

        void onCommentClicked(ModelWallFeedDetails feedDetail, int position);
    }

    // Setter For WallFeedListener
    public void setListener(WallFeedListener listener) {
        this.listener = listener;
    }

    // ViewHolder
    public class WallFeedViewHolder extends RecyclerView.ViewHolder {

        // Widgets
        CircleImageView profileImage;
        AppCompatTextView userNameText, captionText, dateText, commentsText, likesText;
        AppCompatImageView likeButton, commentButton;
        RelativeLayout videoLayout, documentLayout;
        VideoView videoView;
        AppCompatImageView playIcon;
        AsymmetricRecyclerView mediaRecycler;
        /**
         * Wraps the whole media area and is hidden only for text posts.
         */
        CardView mediaCard;

        // Constructor
        public WallFeedViewHolder(View itemView) {
            super(itemView);

            // Initialize Widgets
            profileImage = itemView.findViewById(R.id.imageProfileUser);
            userNameText = itemView.findViewById(R.id.userName);
            captionText = itemView.findViewById(R.id.userComment);
            likesText = itemView.findViewById(R.id.likes_count);
            commentsText = itemView.findViewById(R.id.comment_count);
            videoLayout = itemView.findViewById(R.id.layout_video);
            documentLayout = itemView.findViewById(R.id.layout_document);
            videoView = itemView.findViewById(R.id.feedVideo);
            playIcon = itemView.findViewById(R.id.imgPlayVideo);
            mediaRecycler = itemView.findViewById(R.id.recyclerStruggedView);
            likeButton = itemView.findViewById(R.id.action_like);
            commentButton = itemView.findViewById(R.id.action_comment);
            dateText = itemView.findViewById(R.id.feed_date);
            mediaCard = itemView.findViewById(R.id.card_media);

            // Handle Click On Media List
            mediaRecycler.addOnItemTouchListener(new RecyclerItemClickListener(context,
                    mediaRecycler, new RecyclerItemClickListener.ItemClickListener() {
                // The tapped tile index i is not passed on. The listener gets the post's whole
                // content list and the outer row position.
                @Override
                public void onItemClick(View view, int i) {
                    try {
                        // There is no position or listener check here. A -1 position during
                        // removal, or no listener set, throws and is printed by the catch below.
                        int position = WallFeedViewHolder.this.getAdapterPosition();
                        listener.onMediaItemClicked(feedDetails.get(position)
                                .getWallFeedContents(), position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // A long press forwards the same media click as a normal tap.
                @Override
                public void onItemLongClick(View view, int i) {
                    try {
                        int position = WallFeedViewHolder.this.getAdapterPosition();
                        listener.onMediaItemClicked(feedDetails.get(position)
                                .getWallFeedContents(), position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }));

            // Handle Play Video
            playIcon.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION (-1) is skipped so a tap during a removal animation does not index
                // the list. The document, like and comment handlers below use the same guard.
                if(listener != null && position != RecyclerView.NO_POSITION)
                    listener.onPlayVideoClicked(feedDetails.get(position)
                            .getWallFeedContents(), position);
            });

            // Handle Document Click
            documentLayout.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION)
                    listener.onDocumentClicked(feedDetails.get(position)
                            .getWallFeedContents(), position);
            });

            // Handle Like Click
            likeButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // The like icon and the count view of this holder are handed over, so the receiver
                // acts on the row that was tapped.
                if(listener != null && position != RecyclerView.NO_POSITION)
                    listener.onLikeClicked(feedDetails.get(position), position, likeButton, likesText);
            });

            // Handle Comment Click
            commentButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION)
                    listener.onCommentClicked(feedDetails.get(position), position);
            });
        }
    }

    @Override
    public void onBindViewHolder(WallFeedViewHolder holder, int position) {

        // Any exception while binding is logged and leaves the rest of the row as the recycled
        // holder had it. The like tint below goes onto a mutated drawable so the color does not
        // spread to other rows that share the same drawable state.
        try{

            // Model Wall Feed Detail
            ModelWallFeedDetails feedDetail = feedDetails.get(position);

            // Get Wall Feed Contents
            List<ModelWallFeedContent> feedContents = feedDetail.getWallFeedContents();

            // Set User Name
            holder.userNameText.setText(feedDetail.getUserName());

            // Set Created Date
            holder.dateText.setText(AppUtils.formatDateTime12h(feedDetail.getCreatedDate()));

            // Set Comments
            holder.commentsText.setText(""+feedDetail.getComments());

            // Set Caption
            String caption = feedDetail.getCaption();
            // A null caption leaves the previous row's caption in place. Otherwise every
            // double-quote character is removed, so a caption stored as "Hi" shows as Hi.
            if(caption != null)
                holder.captionText.setText(caption.replace("\"", ""));

            // Handle Self Like
            if(feedDetail.getSelfLiked())
                DrawableCompat.setTint(holder.likeButton.getDrawable().mutate(),
                        ContextCompat.getColor(context, R.color.colorAccent));
            else
                DrawableCompat.setTint(holder.likeButton.getDrawable().mutate(),
                        ContextCompat.getColor(context, R.color.colorBlack));

            // Request Options For Glide
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.swayam_placeholder)
                    .error(R.mipmap.swayam_placeholder);

            // Set User Profile Image
            if(feedDetail.getProfilePicture().length() > 0){
                // Loaded only when the picture path is non-empty. An empty path leaves whatever
                // image the recycled holder had, and a null path throws and is logged.
                Glide.with(context)
                        .load(ApiClient.getPlainRetrofit().baseUrl()+ feedDetail.getProfilePicture())
                        .apply(requestOptions)
                        .into(holder.profileImage);
            }

            // Set Number Of Likes
            holder.likesText.setText(""+feedDetail.getLikes());

            // Set Type
            switch (feedDetail.getType()){

                // Each case sets all four media views, so recycled rows don't keep stale
                // visibility. A type outside these four matches no case and keeps the previous
                // post's layout, and a null type throws. For image posts, a new WallFeedAdapter2
                // and AsymmetricAdapter2 wrapper replace the nested recycler's adapter on every
                // bind.
                case "image":{

                    // Show Media Card
                    holder.mediaCard.setVisibility(View.VISIBLE);

                    // Hide Video and Document Layout
                    holder.videoLayout.setVisibility(View.GONE);
                    holder.documentLayout.setVisibility(View.GONE);

                    // Show Media List
                    holder.mediaRecycler.setVisibility(View.VISIBLE);

                    // Assymetric Adapter2 for Media
                    WallFeedAdapter2 adapter = new WallFeedAdapter2(context, feedContents);
                    holder.mediaRecycler.setAdapter(
                            new AsymmetricAdapter2<WallFeedAdapter2.WallFeedHolder>(
                                    context, holder.mediaRecycler, adapter));
                }break;

                // Only the first content item is used. An empty content list throws at the get
                // below and is logged after the visibility changes have already been applied.
                case "video":{

                    // Show Media Card
                    holder.mediaCard.setVisibility(View.VISIBLE);

                    // Hide Media List
                    holder.mediaRecycler.setVisibility(View.GONE);

                    // Hide Document Layout
                    holder.documentLayout.setVisibility(View.GONE);

                    // Show Video Layout
                    holder.videoLayout.setVisibility(View.VISIBLE);

                    // Set Thumbnail
                    holder.videoView.setVideoPath(ApiClient.getPlainRetrofit().baseUrl()
                            + feedContents.get(0).location);
                    // seekTo takes milliseconds, so this moves 5 ms into the clip so that an early
                    // frame is shown.
                    holder.videoView.seekTo(5);

                }break;

                // Shows only the document panel, and tapping it reaches onDocumentClicked.
                case "pdf": {

                    // Show Media Card
                    holder.mediaCard.setVisibility(View.VISIBLE);

                    // Hide Media List
                    holder.mediaRecycler.setVisibility(View.GONE);

                    // Hide Video Layout
                    holder.videoLayout.setVisibility(View.GONE);

                    // Show Document Layout
                    holder.documentLayout.setVisibility(View.VISIBLE);

                }break;

                // A text-only post hides the card and every media view inside it.
                case "text": {

                    // Hide Media Card
                    holder.mediaCard.setVisibility(View.GONE);

                    // Hide Video Layout
                    holder.videoLayout.setVisibility(View.GONE);

                    // Hide Media List
                    holder.mediaRecycler.setVisibility(View.GONE);

                    // Hide Document Layout
                    holder.documentLayout.setVisibility(View.GONE);

                }break;
            }
        }catch (Exception e){
            DebugLog.logException(e);
        }
    }

    @Override
    public WallFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate View
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_wall_feeds, parent, false);

        // Each holder wires its own click handlers once, inside its constructor.
        return new WallFeedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the caller must notify the adapter
        // after changing it.
        return feedDetails.size();
    }
}
