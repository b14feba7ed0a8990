/*
 * Lists reward point entries, each with a description and total points, on cards whose background
 * alternates grey and white by row position. Binding errors are logged through DebugLog instead of
 * being thrown.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class RewardPointsAdapter extends RecyclerView.Adapter<RewardPointsAdapter.RewardPointsHolder> {

    private List<ModelRewardPointDetails> rewardPoints;

    public class RewardPointsHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView descriptionText, pointsText;
        private CardView cardView;

        public RewardPointsHolder(View itemView) {
            super(itemView);

            descriptionText = itemView.findViewById(R.id.textDesc);
            pointsText = itemView.findViewById(R.id.textNoOfPoints);
            cardView = itemView.findViewById(R.id.cardview);
        }

    }

    public RewardPointsAdapter(Context context, List<ModelRewardPointDetails> rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    @Override
    public void onBindViewHolder(RewardPointsHolder rewardPointsHolder, int position) {

        // Any exception while binding, such as a null entry, is logged. Because the color is set
        // first, the row may then have a new background but its old texts.
        try {

            ModelRewardPointDetails rewardPointDetails = rewardPoints.get(position);
            // Even positions get grey and odd ones white, so position 0 is grey and 1 is white.
            // The color is set on every bind because a holder is reused across positions of both
            // parities.
            rewardPointsHolder.cardView.setBackgroundColor(
                    (position % 2 == 0)
                            ? Color.parseColor("#A8A8A8")
                            : Color.parseColor("#ffffff")
            );
            rewardPointsHolder.descriptionText.setText(rewardPointDetails.getDescription());
            // Converted with String.valueOf so the total reaches setText as text, never as an int
            // that setText would read as a resource ID.
            rewardPointsHolder.pointsText.setText(
                    String.valueOf(rewardPointDetails.getTotalPoint())
            );

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public RewardPointsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_view_point_details, viewGroup, false);
        return new RewardPointsHolder(view);
    }

    @Override
    public int getItemCount() {
        return rewardPoints.size();
    }
}
