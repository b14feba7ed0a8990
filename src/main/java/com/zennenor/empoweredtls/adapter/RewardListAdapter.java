/*
 * Shows each reward's formatted date and earned points, with a Details button that opens a
 * full-screen, transparent-backed RewardPointsdetailsDialog for that reward's date. A new dialog
 * is built on every button tap and kept in detailsDialog.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.dialog.RewardPointsdetailsDialog;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.ArrayList;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {

    private ArrayList<ModelRewardList> rewards;
    private Context context;
    /**
     * Holds the entry bound most recently and is overwritten on every bind; the button handler
     * does not read it.
     */
    private ModelRewardList selectedReward;
    /**
     * Only the most recently opened dialog is referenced here.
     */
    private RewardPointsdetailsDialog detailsDialog;

    public RewardListAdapter(Context context, ArrayList<ModelRewardList> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {


        AppCompatTextView dateText, pointsText;
        AppCompatButton detailsButton;

        public RewardViewHolder(View view) {
            super(view);
            dateText = (AppCompatTextView) view.findViewById(R.id.dateText);
            pointsText = (AppCompatTextView) view.findViewById(R.id.earnedPointText);
            detailsButton = (AppCompatButton) view.findViewById(R.id.details);
        }
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {

        selectedReward = rewards.get(position);
        String rewardDate = AppUtils.formatDayMonthYearTime(selectedReward.getRewardDate());
        holder.dateText.setText(rewardDate);
        // Converting to text matters if the value is an int, since TextView.setText(int) treats
        // its argument as a string resource id.
        String earnedPoints = String.valueOf(selectedReward.getEarnedPoint());
        holder.pointsText.setText(earnedPoints);

        // The date string is computed at bind time and captured by the listener below, so each
        // button opens the dialog for its own row even as selectedReward changes.
        String date = AppUtils.toDateString(selectedReward.getRewardDate());

        // Setting the listener on every bind replaces the one from the holder's previous row, so a
        // recycled button opens the dialog for the newly bound reward.
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Initialize the dialog with the passed in arguments.
                detailsDialog = new RewardPointsdetailsDialog(context, date);

                // Set the dimensions of the dialog to match the parent view.
                detailsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Set the background drawable of the dialog window to be transparent.
                detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Show the dialog on the screen.
                detailsDialog.show();

            }
        });
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_reward_list, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }
}
