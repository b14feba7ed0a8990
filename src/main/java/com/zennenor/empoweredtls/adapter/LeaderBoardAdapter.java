/*
 * Shows leaderboard entries as RecyclerView rows. onCreateViewHolder inflates the row layout and
 * the holder finds its text views once; onBindViewHolder then fills them with the points, first
 * name and ordinal rank of the entry at that position. The caller's list is kept by reference and
 * read on each bind and count, so changes appear once the caller notifies the adapter.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    private List<ModelLeaderBoard> leaders;

    public LeaderBoardAdapter(Context context,
                              List<ModelLeaderBoard> leaders) {
        this.leaders = leaders;
    }

    /**
     * Picks the suffix by exact value: 1, 2 and 3 get st, nd and rd, and every other number falls
     * to the default, so 4 gives 4th.
     */
    private String getRankSuffix(int roWNUM) {
        String suffix = switch (roWNUM) {
            case 1 -> roWNUM + "st";
            case 2 -> roWNUM + "nd";
            case 3 -> roWNUM + "rd";
            default -> roWNUM + "th";
        };
        return suffix;
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        ModelLeaderBoard leader = leaders.get(position);
        holder.pointsView.setText(String.valueOf(leader.getPoints()));
        // Keeps only the text before the first space, so a first and last name shows just the
        // first; a name starting with a space yields an empty string.
        String name = leader.getStudentName().split(" ")[0];
        holder.nameView.setText(name);
        // The same points value goes into two views: bare in one, and with a label, such as 120
        // Points, in the other.
        holder.pointsEarnedView.setText(leader.getPoints() + " Points");
        int rank = leader.getRoWNUM();
        holder.rankTextView.setText(getRankSuffix(rank));
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_leaderboard, parent, false);
        return new LeaderBoardViewHolder(itemLayoutView);
    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }


    // inner class to hold a reference to each item of RecyclerView
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView pointsView, nameView, pointsEarnedView, rankTextView;

        public LeaderBoardViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            pointsView =  (AppCompatTextView) itemLayoutView.findViewById(R.id.textMyRank);
            nameView =  (AppCompatTextView) itemLayoutView.findViewById(R.id.textLeaderName);
            pointsEarnedView =  (AppCompatTextView) itemLayoutView.findViewById(R.id.textPointsEarned);
            CircleImageView circleImageView =  itemLayoutView.findViewById( R.id.textLeaderProfilePic);
            rankTextView = itemLayoutView.findViewById(R.id.rankText);
        }
    }
}
