/*
 * Shows leaderboard rows with a student name, points and a circular avatar, one row per list item.
 * Each bind asks Glide to load the picture from ApiClient.baseUrl joined to the stored path, with
 * the default avatar as placeholder and error image. A null path clears any Glide load still tied
 * to the recycled view and sets the avatar directly.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderBoardAdapter3 extends RecyclerView.Adapter<LeaderBoardAdapter3.LeaderBoardViewHolder> {

    /**
     * The list is kept by reference, so the row count follows whatever the caller's list holds at
     * each layout pass.
     */
    private List<ModelLeaderBoard> leaderBoard;
    private Context context;

    public LeaderBoardAdapter3(Context context, List<ModelLeaderBoard> leaderBoard) {
        this.context = context;
        this.leaderBoard = leaderBoard;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_leaderboard, parent, false);
        return new LeaderBoardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        ModelLeaderBoard currentPosition = leaderBoard.get(position);

        holder.name.setText(currentPosition.getStudentName());
        // String.valueOf turns the points value into text, so setText shows it as a string.
        holder.points.setText(String.valueOf(currentPosition.getPoints()));
        // The placeholder shows while the image loads, and the error image replaces it if the load
        // fails, so a broken link still shows an avatar.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_leader_avtar).error(R.mipmap.ic_leader_avtar);
        // With no picture the image load is skipped and the avatar resource is shown instead.
        if (currentPosition.getProfilePicture() != null)
            Glide.with(context).load(ApiClient.baseUrl+currentPosition.getProfilePicture()).apply(options).into(holder.image);
        else {
            // Cancels a load the recycled holder may still carry from an earlier row, so that
            // row's picture cannot land here after the avatar is set.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.mipmap.ic_leader_avtar);
        }

    }

    @Override
    public int getItemCount() {
        // One row per leaderboard entry; an empty list shows no rows.
        return leaderBoard.size();
    }

    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView name, points;
        public CircleImageView image;

        public LeaderBoardViewHolder(View view) {
            super(view);
            name = (AppCompatTextView) view.findViewById(R.id.leaderBoardName);
            points = (AppCompatTextView) view.findViewById(R.id.leaderBoardPoint);
            image = (CircleImageView) view.findViewById(R.id.leaderBoardImage);
        }
    }
}
