/*
 * Lists leaderboard entries (rank, student name and points) in a RecyclerView and asks for more
 * entries as the user nears the end. It uses the same paging scheme as the course list. A scroll
 * listener, attached only if the initial list is non-empty and a LinearLayoutManager is already
 * set, fires the load-more callback once and sets loading. resetLoading must be called after the
 * next page arrives to allow another request.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderBoardAdapter2 extends RecyclerView.Adapter<LeaderBoardAdapter2.LeaderViewHolder> {

    private List<ModelLeaderBoard> leaders;
    /**
     * Blocks repeated load-more calls between a request and the matching resetLoading.
     */
    private boolean loading;
    private ActionCallback loadMoreListener;
    private int loadThreshold = 5;
    private int firstVisible, lastVisible;

    public LeaderBoardAdapter2(Context ctx, RecyclerView recyclerView, List<ModelLeaderBoard> leaders) {
        this.leaders = leaders;

        if (leaders.size()>0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            //adding ScrollListener to handle load more
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    firstVisible = layoutManager.findFirstVisibleItemPosition();
                    lastVisible = layoutManager.findLastVisibleItemPosition();

                    // Example: with 10 entries and index 4 last visible, 10 <= 9 is false. Once
                    // index 5 becomes visible, 10 <= 10 holds and a single request is sent.
                    if (!loading && (layoutManager.getItemCount() <= (lastVisible + loadThreshold))) {
                        if (loadMoreListener != null)
                            loadMoreListener.onAction();

                        // Set whether or not a callback exists, so a callback registered
                        // afterwards waits for resetLoading.
                        loading = true;
                    }

                }
            });

        }

    }

    public void setLoadMoreListener(final ActionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    @Override
    public LeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_board, parent, false);
        LeaderViewHolder viewHolder = new LeaderViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LeaderViewHolder holder, int position) {
        ModelLeaderBoard model = leaders.get(position);
        // String.valueOf turns the rank and the points into text before they are shown.
        holder.rankText.setText(String.valueOf(model.getRoWNUM()));
        holder.nameText.setText(model.getStudentName());
        holder.pointsText.setText(String.valueOf(model.getPoints()));

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_leader_avtar).error(R.mipmap.ic_leader_avtar);
    }


    @Override
    public int getItemCount() {
        // Reads the caller's list, so appended entries appear once the adapter is notified; the
        // scroll check uses this same count.
        return leaders.size();

    }


    public class LeaderViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView rankText, nameText, pointsText;

        public LeaderViewHolder(View itemView) {
            super(itemView);
            rankText = (AppCompatTextView) itemView.findViewById(R.id.rankVal);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.name);
            pointsText = (AppCompatTextView) itemView.findViewById(R.id.points);
            CircleImageView profileImage = (CircleImageView) itemView.findViewById(R.id.profileImage);
        }
    }

    //allows the scroll listener to request more items again
    public void resetLoading() {
        loading = false;
    }
}
